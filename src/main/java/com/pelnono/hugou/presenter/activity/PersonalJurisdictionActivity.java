/*
 * Shows the user's permission settings as five tabs, filled from the visit-card configurations
 * that ContactsManager loads for the injected GetUserInfo. getApiData reloads that list in
 * initView and again in every onResume, so coming back from another screen refreshes it. isFrist
 * makes only the first non-empty load switch to tab 1. When the screen is started with the
 * needshowtipcfgroleinfo extra set and the injected RoleConfig reports a role config, a confirm
 * dialog is shown once after a short delay. Confirming it opens ChatActivity for that role's user
 * id and closes this screen. Results from child screens either save added permissions through
 * UserUpdateManager or just reload.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalJurisdictionActDelegate;
import com.pelnono.hugou.utils.ContactsManager;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：用户权限设置
 */
public class PersonalJurisdictionActivity extends BaseActivity<PersonalJurisdictionActDelegate> {

    /**
     * Filled by PersonalJurisdictionActivity_MembersInjector when setupComponent calls inject. It
     * is passed to ContactsManager and UserUpdateManager as the user whose config is loaded or
     * saved.
     */
    GetUserInfo getUserInfo;
    /**
     * Injected along with getUserInfo. initView reads isHasSetRoleConfig and the confirm callback
     * reads getUserId, so injection must have run before either.
     */
    RoleConfig roleConfig;
    /**
     * Stays true until the first load that returns a non-empty config list. Only that load forces
     * tab 1, so later reloads from onResume keep the tab the user picked.
     */
    boolean   isFrist=true;
    private boolean needShowTipReCfgProfile = false;
    ConfirmDialog popCommonConfirmDialog = null;
    /**
     * Set once the dialog has been shown, so the delayed runnable never shows it a second time.
     */
    private boolean bShowDialog = false;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalJurisdictionActDelegate> getDelegateClass() {
        return PersonalJurisdictionActDelegate.class;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonalJurisdictionActivity.class));
    }
    /**
     * The boolean goes in the needshowtipcfgroleinfo extra, which initView reads to decide whether
     * to offer the dialog.
     */
    public static void startActivity(Context context, boolean isCfg) {
        Intent toCfgIntent = new Intent(context, PersonalJurisdictionActivity.class);
        toCfgIntent.putExtra("needshowtipcfgroleinfo", isCfg);
        context.startActivity(toCfgIntent);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_personal_jurisdiction);
        // Defaults to false, so the one-argument startActivity overload never leads to the dialog.
        needShowTipReCfgProfile = getIntent().getBooleanExtra("needshowtipcfgroleinfo", false);
        // Loading starts here as well as in onResume. The dialog check below does not wait for it,
        // because it reads only roleConfig.
        getApiData();
        if (roleConfig.isHasSetRoleConfig() && needShowTipReCfgProfile) {
            // Built at most once per activity instance. The callback starts ChatActivity with the
            // role config's user id, two empty strings and 2, then finishes this screen.
            if (popCommonConfirmDialog == null) {
                popCommonConfirmDialog = new ConfirmDialog(PersonalJurisdictionActivity.this, getResources().getString(R.string.pop_title_normal), getString(R.string.change_jurisdiction_tip), getString(R.string.pop_audio_abandon), new ConfirmCallback() {
                    @Override
                    public void callBack() {
                        ChatActivity.startActivity(PersonalJurisdictionActivity.this, roleConfig.getUserId(), "","", 2);
                        finish();
                    }
                });
                popCommonConfirmDialog.setOutsideTouchable(false);
            }
            doShowCfgDlg();
        }
        //头部预览按钮点击事件
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
                // Only the header item whose icon is the preview icon reacts; other header items
                // are ignored.
                if (headEntity.getHeadIcon() == R.string.iconfont_preview) {
                    preview();
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                // Returning true consumes long presses, so they trigger nothing else.
                return true;
            }
        });
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApiData();
    }
    private void doShowCfgDlg() {
        // The runnable runs 300 ms later on the main thread through the decor view. The
        // isFinishing check stops the dialog from appearing if the screen is already closing by
        // then.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bShowDialog && !isFinishing()) {
                    popCommonConfirmDialog.show(getWindow().getDecorView());
                    bShowDialog = true;
                }
            }
        }, 300);
    }
    public void getApiData() {
        ContactsManager.getInstance().loadUserInfo(getUserInfo, new ResultCallback<GetUserInfo>() {
            @Override
            public void callBack(GetUserInfo obj) {
                // A null result, or a null or empty config list, leaves the current views as they
                // are.
                if (obj != null) {
                    List<VisitCardConfig> listVisitCardConfig = obj.getVisitCardConfigs();
                    if (listVisitCardConfig != null && listVisitCardConfig.size() > 0) {
                        viewDelegate.initData(listVisitCardConfig);
                        if(isFrist) {
                            viewDelegate.setTabContentShow(1);
                            isFrist=false;
                        }
                    }
                }
            }
        });
    }

    public GetUserInfo getGetUserInfo() {
        return getUserInfo;
    }
    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // All five tab rows share this activity as their listener; onClick maps tab row N to tab
        // index N.
        viewDelegate.setOnClickListener(this, R.id.ll_item_tab_1, R.id.ll_item_tab_2, R.id.ll_item_tab_3, R.id.ll_item_tab_4, R.id.ll_item_tab_5);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_item_tab_1:
                viewDelegate.setTabContentShow(1);
                break;
            case R.id.ll_item_tab_2:
                viewDelegate.setTabContentShow(2);
                break;
            case R.id.ll_item_tab_3:
                viewDelegate.setTabContentShow(3);
                break;
            case R.id.ll_item_tab_4:
                viewDelegate.setTabContentShow(4);
                break;
            case R.id.ll_item_tab_5:
                viewDelegate.setTabContentShow(5);
                break;
            default:
                break;
        }
    }
    private void preview(){
        UserCardPreviewSetActivity.startActivity(viewDelegate.getActivity());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored for every request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 904: the data extra holds the permissions to add, and an empty list
                // is passed as the removals, together with the delegate's current config tip. The
                // config reloads once the update callback fires.
                case 904:
                    if (data != null) {
                        List<VisitCardConfig.PermissionpsBean> listPermissionpsDel = new ArrayList<>();
                        List<VisitCardConfig.PermissionpsBean> listPermissionpsAdd = (List<VisitCardConfig.PermissionpsBean>) data.getSerializableExtra("data");
                        UserUpdateManager.getInstance().updateVisitCardConfig(listPermissionpsAdd, viewDelegate.getConfigTip(), listPermissionpsDel, getUserInfo, new ResultCallback() {
                            @Override
                            public void callBack(Object data) {
                                getApiData();
                            }
                        });
                    }
                    break;
                // Request code 35 reloads only when the result's boolean data extra is true.
                case 35:
                    if (data.getBooleanExtra("data", false)) {
                        getApiData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateNameEvent event) throws Exception {

    }
}
