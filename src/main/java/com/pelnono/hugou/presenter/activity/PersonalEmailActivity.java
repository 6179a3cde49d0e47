/*
 * Shows the user's e-mail addresses from the injected GetUserInfo as a list and lets the user add,
 * edit or delete every entry except a default one. The launch mode and an optional VisitCardConfig
 * list come from the Intent. The adapter built in initView is filled by getData, which puts the
 * default address first and gives each entry a config matched by data id. Edit and add both open
 * PersonalCommonAddActivity and leave isUpdate and upIndex set, which onActivityResult reads to
 * replace or append the returned entry. Each successful change writes the list back into userInfo
 * and saves it with PreferenceUtils.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalComonAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalCommonActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人邮箱
 */
public class PersonalEmailActivity extends BaseActivity<PersonalCommonActDelegate> {
    /**
     * Package-private so the matching MembersInjector can assign it directly; it stays null until
     * setupComponent runs.
     */
    @Inject
    GetUserInfo userInfo;

    /**
     * Rows in display order, with a default entry at index 0. Click, delete and result handling
     * all use positions into this list, so it must stay in step with the adapter's data.
     */
    List<PersonCommon> mobileArrayList = new ArrayList<>();
    private PersonalComonAdapter adapter;


    private VisitCardConfig config;
    /**
     * Replaced in getIntentData by the Intent extra, which is null when the screen is opened
     * through the one-argument startActivity.
     */
    private List<VisitCardConfig> visitCardConfigs = new ArrayList<>();



    /**
     * Extra keys written by the start methods and read back in getIntentData.
     */
    public final static String FROM_TYPE = "from";
    public final static String DATA = "data";


    @Override
    protected Class<PersonalCommonActDelegate> getDelegateClass() {
        return PersonalCommonActDelegate.class;
    }

    /**
     * Opens the screen with no launch mode, so from stays -1 and the add button is shown.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalEmailActivity.class);
        context.startActivity(intent);
    }

    /**
     * from is both the launch mode and the request code, so the caller gets the result back under
     * the same number. The cast to Serializable throws ClassCastException unless the list type is
     * serializable, as ArrayList is.
     */
    public static void startActivity(Activity context, int from, List<VisitCardConfig> visitCardConfigs) {
        Intent intent = new Intent(context, PersonalEmailActivity.class);
        intent.putExtra(FROM_TYPE, from);
        intent.putExtra(DATA, (Serializable) visitCardConfigs);
        context.startActivityForResult(intent, from);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }


    /**
     * -1 means no launch mode. Any other value hides the add button and is passed to the adapter
     * as a true flag.
     */
    private int from = -1;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra(FROM_TYPE, -1);
        visitCardConfigs =(List<VisitCardConfig>) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.personal_email);
        // The adapter gets item type 2 and a flag that is true only when a launch mode was given.
        adapter = new PersonalComonAdapter(viewDelegate.getActivity(), R.layout.item_personal_common, 2, from != -1,config);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<PersonCommon>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, PersonCommon personCommon, int position) {
                // 边界判断 默认邮箱不能删除修改
                if (mobileArrayList.get(position).isDefault()){
                    return;
                }

                List<BottomActionItemModel> dataList = new ArrayList<>();
                dataList.add(new BottomActionItemModel(getString(R.string.edit), 1, 0));
                dataList.add(new BottomActionItemModel(getString(R.string.delete), 2, 1));
                // The ids 1 and 2 given to the menu items above pick the branch in the switch
                // below.
                BottomActionDialog actionDialog = new BottomActionDialog(viewDelegate.getActivity(), personCommon.getEmail(), dataList, item -> {
                    switch (item) {
                        case 1://编辑
                            // These tell onActivityResult to replace the row at this position
                            // instead of appending a new one.
                            isUpdate = true;
                            upIndex = position;
                            PersonalCommonAddActivity.startActivityForResult(viewDelegate.getActivity(), 2, personCommon.getEmail(), personCommon);
                            break;
                        case 2:   //删除
                            // Deletion runs only after the user confirms the dialog.
                            ConfirmDialog dialog = new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), getResources().getString(R.string.tip_pop_del), getResources().getString(R.string.sure), () -> delData(personCommon, position));
                            dialog.show(getWindow().getDecorView());
                            break;
                        default:
                            break;
                    }
                });
                actionDialog.show(getWindow().getDecorView());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, PersonCommon personCommon, int position) {
                return false;
            }
        });
        viewDelegate.setBtnShow(from != -1 ? false : true);
    }

    @Override
    protected void getData() {
        super.getData();
        // Cleared first so that calling getData again does not duplicate rows.
        mobileArrayList.clear();
        // A null userInfo or an empty e-mail list leaves the list empty; null entries are skipped
        // one by one.
        if (userInfo != null && !ObjectUtils.isEmpty(userInfo.getUserEmails())) {
            for (PersonCommon c : userInfo.getUserEmails()) {
                if (c==null){
                    continue;
                }
                c.setConfig( getConfig(c));
                if (c.isDefault()){
                    // Each default entry goes to the front. For [A, B(default), C] the result is
                    // [B, A, C]; if several entries are default, the last one seen ends up first.
                    mobileArrayList.add(0,c);
                }else {
                    mobileArrayList.add(c);
                }
            }
        }
        adapter.setDatas(mobileArrayList);
        viewDelegate.setAdapter(adapter);
        viewDelegate.setBtnText(getString(R.string.add_common_mail));


    }

    /**
     * Returns the caller's config whose data id equals the entry's id, and returns that same
     * object. Otherwise it returns a new config carrying the entry's id and user id. A null entry
     * gets an empty config.
     */
    private VisitCardConfig getConfig(PersonCommon personCommon){
        if (personCommon!=null){
            VisitCardConfig visitCardConfig =new VisitCardConfig();
            if (visitCardConfigs!=null&& visitCardConfigs.size()>0){
                for (VisitCardConfig c:visitCardConfigs){
                    if (c.getDataId()==personCommon.getId()){
                        return c;
                    }
                }
            }
            visitCardConfig.setDataId(personCommon.getId());
            visitCardConfig.setUserId(personCommon.getUserId());
            return visitCardConfig;
        }
        return new VisitCardConfig();
    }

    // 删除个人信息数据
    final void delData(PersonCommon personCommon, int index) {
        // Deletes on the server by id. Only a success status removes the same index locally; any
        // other status is shown as a toast through onError.
        com.pelnono.http.impl.api.UserApi.getInstance().deleteUserEmail(personCommon.getId(), new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                if (serverStatus.isSuccess()) {
                    mobileArrayList.remove(index);
                    // The shortened list is written back into userInfo and saved, so the stored
                    // user info matches the screen.
                    userInfo.setUserEmails(mobileArrayList);
                    PreferenceUtils.saveUserInfo(userInfo);
                    adapter.getDatas().remove(index);
                    adapter.notifyDataSetChanged();
                } else {
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_btn_add) {
            isUpdate = false;
            // The add branch in onActivityResult ignores upIndex; it is reset only so it holds no
            // stale position.
            upIndex = 0;

            // Opens the add screen with empty text and a new, empty entry.
            PersonalCommonAddActivity.startActivityForResult(viewDelegate.getActivity(), 2, "", new PersonCommon());
        }
    }

    /**
     * Shared between the click handlers and onActivityResult. They are valid only for the result
     * of the most recent edit or add launch.
     */
    boolean isUpdate = false;
    int upIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                // Reads the entry from the data extra. When isUpdate is set, that entry replaces
                // the row at upIndex in both lists; otherwise it is appended to both.
                case 28:
                    if (isUpdate) {
                        PersonCommon email = (PersonCommon) data.getSerializableExtra("data");
                        mobileArrayList.set(upIndex, email);
                        adapter.getDatas().set(upIndex, email);
                        adapter.notifyDataSetChanged();
                    } else {
                        PersonCommon email = (PersonCommon) data.getSerializableExtra("data");
                        mobileArrayList.add( email);
                        adapter.getDatas().add(adapter.getDatas().size(), email);
                        adapter.notifyDataSetChanged();
                    }
                    userInfo.setUserEmails(mobileArrayList);
                    PreferenceUtils.saveUserInfo(userInfo);
                    break;
                // Config change for the row the adapter reports as clicked. That row's config gets
                // data type 203 and, with the returned configs and an empty permission list, goes
                // to UserUpdateManager. Its callback stores the resulting config on the same row
                // and refreshes the list.
                case 904:
                    if (data!=null) {
                        ArrayList<VisitCardConfig.PermissionpsBean> permissionpsBeans =new ArrayList<>();
                        List<VisitCardConfig> cardConfigs = (List<VisitCardConfig>) data.getSerializableExtra("data");
                        VisitCardConfig  config=mobileArrayList.get(adapter.getClickIndex()).getConfig();
                        config.setVisitCardDataType(203);
                        UserUpdateManager.getInstance().updateVisitCardConfig(cardConfigs,config,permissionpsBeans,userInfo, new ResultCallback() {
                            @Override
                            public void callBack(Object o) {
                                PersonCommon common = mobileArrayList.get(adapter.getClickIndex());
                                common.setConfig((VisitCardConfig) o);
                                adapter.getDatas().set(adapter.getClickIndex(), common);
                                adapter.setClickIndex();
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                    break;
                default: break;
            }
        }
    }
}
