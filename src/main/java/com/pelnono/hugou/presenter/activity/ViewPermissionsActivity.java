/*
 * Lets the user choose who may see a visit-card configuration and saves that choice to the server.
 * The config comes in as the "data" extra, and initView reads it once getIntentData has filled it.
 * Clicks on the option rows set the shared type field and the checkboxes. Contact and group
 * pickers are launched with request codes 905–908, and their lists come back through
 * onActivityResult. On save, setApi sends the config through UserApi. On success it merges the
 * returned config into the injected user info and hands the config and type back to the caller
 * before finishing.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.BeanCopyUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ViewPermissionsActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewPermissionsActivity extends BaseActivity<ViewPermissionsActDelegate> {
    /**
     * Card config received from the caller. setApi edits this same object in place before it is
     * sent.
     */
    private VisitCardConfig config;
    /**
     * Contacts returned by the 905 picker. updateType2Type1 sets this to null whenever the "all
     * friends" box is checked.
     */
    private List<ContactEntity> selectUsers = new ArrayList<>();
    /**
     * Groups returned by the 906 picker. Cleared when the type-4 box is unchecked.
     */
    private List<ContactEntity> selectGroups = new ArrayList<>();
    /**
     * Contacts returned by the 907 picker. Only its size is shown, in the type-5 count label.
     */
    private List<ContactEntity> unSelectUsers = new ArrayList<>();
    /**
     * Contacts returned by the 908 picker, shown in the count label of the type-5_2 row.
     */
    private List<ContactEntity> unSelectUsers2 = new ArrayList<>();
    private List<VisitCardConfig.PermissionpsBean> beanList = new ArrayList<>();
    private List<Long> longList = new ArrayList<>();
    /**
     * Package-visible so that ViewPermissionsActivity_MembersInjector can assign it. setApi merges
     * the saved config into its visit-card configs.
     */
    GetUserInfo getUserInfo;
    private Map<Integer, AuthListBean> beanMap;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Triggers injection, which fills getUserInfo before setApi can read it.
        getChildViewComponent().inject(this);
    }

    /**
     * The selected visibility option, 1, 6 or 7. It is returned to the caller as the "type" extra.
     */
    private int type;

    @Override
    protected Class<ViewPermissionsActDelegate> getDelegateClass() {
        return ViewPermissionsActDelegate.class;
    }

    /**
     * Opens the screen with request code 0x22. On a successful save the caller receives RESULT_OK
     * with "data" (the saved config) and "type" extras.
     */
    public static void startActivityForResult(RxAppCompatActivity act, VisitCardConfig config) {
        Intent intent = new Intent(act, ViewPermissionsActivity.class);
        intent.putExtra("data", config);
        act.startActivityForResult(intent,0x22);
    }

    @Override
    protected void getIntentData() {
        // Yields null if the extra is absent, and initView then skips its config block.
        config = (VisitCardConfig) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // trends_auth_type1_box is not registered here. onClick reaches its case only through the
        // direct call made from the trends_auth_type1 case.
        viewDelegate.setOnClickListener(this,
                R.id.trends_auth_type1,
                R.id.trends_auth_type2,
                R.id.trends_auth_type3,
                R.id.trends_auth_type4,
                R.id.trends_auth_type4_select,
                R.id.trends_auth_type5,
                R.id.trends_auth_type6,
                R.id.trends_auth_type5_2,
                R.id.trends_auth_type7,
                R.id.ll_btn_save);
    }

    @Override
    protected void initView() {
        super.initView();
        // With at least one permission bean, option 1 is preselected: type becomes 1, its
        // sub-section is shown and the other option rows are hidden. With an empty list nothing
        // changes.
        if (config!=null){
            this.beanList = config.getPermissionps();
          int  size=beanList.size();
            for (int i = 0; i < size; i++) {
                type=1;
                viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.VISIBLE);
                viewDelegate.get(R.id.trends_auth_type5_2).setVisibility(View.GONE);
                viewDelegate.get(R.id.trends_auth_type6_box).setVisibility(View.GONE);
                viewDelegate.get(R.id.trends_auth_type7_box).setVisibility(View.GONE);
            }
        }
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.trends_who_cansee);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_btn_save:
                save();
                break;
            case R.id.trends_auth_type1:
                // The first tap on row 1 expands it through initView(1), which also checks the
                // box. Later taps toggle the box by calling onClick with the checkbox view itself.
                if (View.GONE == viewDelegate.get(R.id.trends_auth_type1_sub).getVisibility()) {//未展开，展开
                    initView(1);
                } else {
                    onClick(viewDelegate.get(R.id.trends_auth_type1_box));//模拟单击
                }
                break;
            case R.id.trends_auth_type1_box://所有好友
                boolean flag = !((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).isChecked();
                ((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).setChecked(flag);
                // Refreshes the selected-users label to match the new checkbox state.
                updateType2Type1();
                break;

            case R.id.trends_auth_type2:
                // Each picker passes its current list so the earlier selection is shown again. The
                // result arrives in onActivityResult under the same request code.
                SelectContactsActivity.startActivity(this, selectUsers, 100, false, false, 905);
                break;
            case R.id.trends_auth_type3:
                boolean flag1 = !((CheckBox) viewDelegate.get(R.id.trends_auth_type3_box)).isChecked();
                ((CheckBox) viewDelegate.get(R.id.trends_auth_type3_box)).setChecked(flag1);
                break;
            case R.id.trends_auth_type4:
                boolean flag4 = !((CheckBox) viewDelegate.get(R.id.trends_auth_type4_box)).isChecked();
                ((CheckBox) viewDelegate.get(R.id.trends_auth_type4_box)).setChecked(flag4);
                // Unchecking option 4 drops any chosen groups and hides their count. Checking it
                // keeps the current groups.
                if (!flag4) {
                    selectGroups.clear();
                    viewDelegate.get(R.id.trends_auth_setlectgroup_size).setVisibility(View.GONE);
                }
                break;
            case R.id.trends_auth_type4_select://点击 选择群
                SelectGroupActivity.startActivity(this, 906, 100, selectGroups, "selectGroups", 8);
                break;
            case R.id.trends_auth_type5:
                SelectContactsActivity.startActivity(this, unSelectUsers, 100, false, false, 907);
                break;
            case R.id.trends_auth_type5_2:
                SelectContactsActivity.startActivity(this, unSelectUsers2, 100, false, false, 908);
                break;
            // Options 6 and 7 are exclusive with option 1 and with each other, and initView(int)
            // enforces that.
            case R.id.trends_auth_type6:
                initView(6);
                break;
            case R.id.trends_auth_type7:
                initView(7);
                break;
        }
    }

    @Override
    protected void onclickTvRight() {
        super.onclickTvRight();
    }

    /**
     * Works like a radio group. It first unchecks and hides all three option boxes, then checks
     * and shows only the chosen one. Any value other than 1 or 6 is handled as option 7. For
     * option 1, the call to updateType2Type1 sees the box checked, so selectUsers becomes null and
     * the label reads "all".
     */
    private void initView(int type) {
        this.type = type;
        ((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).setChecked(false);
        ((CheckBox) viewDelegate.get(R.id.trends_auth_type6_box)).setChecked(false);
        ((CheckBox) viewDelegate.get(R.id.trends_auth_type7_box)).setChecked(false);
        viewDelegate.get(R.id.trends_auth_type1_box).setVisibility(View.GONE);
        viewDelegate.get(R.id.trends_auth_type6_box).setVisibility(View.GONE);
        viewDelegate.get(R.id.trends_auth_type7_box).setVisibility(View.GONE);

        if (1 == type) {
            viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.trends_auth_type5_2).setVisibility(View.GONE);
            ((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).setChecked(true);
            viewDelegate.get(R.id.trends_auth_type1_box).setVisibility(View.VISIBLE);
            updateType2Type1();
        } else if (type == 6) {
            viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.GONE);
            viewDelegate.get(R.id.trends_auth_type5_2).setVisibility(View.VISIBLE);
            ((CheckBox) viewDelegate.get(R.id.trends_auth_type6_box)).setChecked(true);
            viewDelegate.get(R.id.trends_auth_type6_box).setVisibility(View.VISIBLE);
        } else {
            viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.GONE);
            viewDelegate.get(R.id.trends_auth_type5_2).setVisibility(View.GONE);
            ((CheckBox) viewDelegate.get(R.id.trends_auth_type7_box)).setChecked(true);
            viewDelegate.get(R.id.trends_auth_type7_box).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled pickers change nothing. Each case replaces its list with the returned one,
        // which may be null.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 905:
                    selectUsers = (List<ContactEntity>) data.getSerializableExtra("data");
                    ((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).setChecked(false);
                    updateType2Type1();
                    break;
                case 906:
                    selectGroups = (List<ContactEntity>) data.getSerializableExtra("data");
                    // A null or empty result hides the count and unchecks the box, and the early
                    // return skips setting the text. For example, three returned groups check the
                    // box and pass 3 to industry_select_num.
                    boolean isEmpty = selectGroups == null || selectGroups.isEmpty();
                    viewDelegate.get(R.id.trends_auth_setlectgroup_size).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    ((CheckBox) viewDelegate.get(R.id.trends_auth_type4_box)).setChecked(!isEmpty);
                    if (isEmpty) return;
                    ((TextView) viewDelegate.get(R.id.trends_auth_setlectgroup_size)).setText(getString(R.string.industry_select_num, selectGroups.size()));
                    break;
                case 907:
                    unSelectUsers = (List<ContactEntity>) data.getSerializableExtra("data");
                    // Same empty handling as the group case, but no checkbox is tied to this list.
                    boolean isEmpt = unSelectUsers == null || unSelectUsers.isEmpty();
                    viewDelegate.get(R.id.trends_auth_setlectunusers_size).setVisibility(isEmpt ? View.GONE : View.VISIBLE);
                    if (isEmpt) return;
                    ((TextView) viewDelegate.get(R.id.trends_auth_setlectunusers_size)).setText(getString(R.string.industry_select_num, unSelectUsers.size()));
                    break;
                case 908:
                    unSelectUsers2 = (List<ContactEntity>) data.getSerializableExtra("data");
                    boolean isEmpt2 = unSelectUsers2 == null || unSelectUsers2.isEmpty();
                    viewDelegate.get(R.id.trends_auth_setlectunusers_size2).setVisibility(isEmpt2 ? View.GONE : View.VISIBLE);
                    if (isEmpt2) return;
                    ((TextView) viewDelegate.get(R.id.trends_auth_setlectunusers_size2)).setText(getString(R.string.industry_select_num, unSelectUsers2.size()));
                    break;

            }
        }
    }

    /**
     * Keeps the selected-users label consistent with the "all friends" box. Checked: the specific
     * selection is discarded and the label shows all_select. Unchecked with, say, 2 contacts: the
     * label shows the count 2. Unchecked with none: the label is hidden.
     */
    private void updateType2Type1() {
        boolean flag0 = ((CheckBox) viewDelegate.get(R.id.trends_auth_type1_box)).isChecked();
        viewDelegate.get(R.id.trends_auth_setlectusers_size).setVisibility(View.VISIBLE);
        if (flag0) {
            selectUsers = null;
            ((TextView) viewDelegate.get(R.id.trends_auth_setlectusers_size)).setText(getString(R.string.all_select));
        } else {
            if (selectUsers == null || selectUsers.isEmpty()) {
                viewDelegate.get(R.id.trends_auth_setlectusers_size).setVisibility(View.GONE);
                return;
            } else
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectusers_size)).setText(getString(R.string.industry_select_num, selectUsers.size()));
        }
    }

    public void save() {
        // Starts from a fresh empty list, which setApi stores as the config's permission list.
        List<VisitCardConfig.PermissionpsBean> list = new ArrayList<>();
        setApi(list);
    }

    private void setApi(List<VisitCardConfig.PermissionpsBean> list) {
        VisitCardConfig config=this.config;
        // Without an incoming config nothing is sent and the screen stays open.
        if (config == null) return;
        config.setPermissionps(list);
        UserApi.getInstance().editUserVisitCardConfig(config, new CommonCallback<CommonEntity<VisitCardConfig>>() {
            @Override
            public void onSuccess(CommonEntity<VisitCardConfig> result, String msg) {
                if (result.isSuccess()) {
                    VisitCardConfig data = result.getData();
                    //数据合并
                    if (null != getUserInfo && !ObjectUtils.isEmpty(getUserInfo.getVisitCardConfigs())) {
                        List<VisitCardConfig> visitCardConfigs = getUserInfo.getVisitCardConfigs();
                        for (VisitCardConfig visitCardConfig : visitCardConfigs) {
                            if (visitCardConfig.getDataId() == data.getDataId() && visitCardConfig.getVisitCardDataType() == data.getVisitCardDataType()) {
                                try {
                                    BeanCopyUtils.copyProperties(data, visitCardConfig);
                                } catch (Exception e) {
                                    Logger.error(e.getMessage());
                                }
                            }
                        }

                    }
                    // Returned only when result.isSuccess(). A server-side failure leaves the
                    // screen open with no message.
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    intent.putExtra("type",type);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                // On a transport error only a toast is shown, and the user can tap save again.
                ToastUtils.show(R.string.error_net_hint);
            }
        });

    }
}
