/*
 * Edits a copy of a user profile (syncUserInfo) for account sharing, in one of two modes chosen by
 * the "code" extra. With a non-empty code, shared data is fetched, merged with the current user's
 * userInfo, and saved back through DeputyManager.saveSyncData. Without a code, a draft for
 * accountId is loaded from SyncAccountDao and edits are sent to that account through syncData. In
 * that second mode, changes are found by comparing Gson JSON of syncUserInfo with the snapshot
 * taken at load time. EventBus handlers change which menu section is open, replace syncUserInfo,
 * or close the page when a matching code is ended.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.SyncAccountDao;
import com.pelnono.hugou.db.table.SyncAccountTable;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.imbase.model.entity.CodeBase;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.param.SyncDataParam;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalActDelegateBase;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserDataMerger;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 被分享人管理页
 */
public class AccountSharingPersonalActivity extends BaseActivity<PersonalActDelegateBase>{



    /**
     * Open or closed flag for each of five sections, filled in initView with only the first open.
     * After any UpdateOpenMenus event, at most one entry is true.
     */
    private List<Boolean> openList = new ArrayList<>();
    /**
     * True only when a non-empty code was passed. This flag selects the title, menus, save action
     * and back behaviour.
     */
    private boolean isSaveSyncState;
    private long accountId;
    /**
     * JSON snapshot set only by initSyncUserInfo, which runs only when isSaveSyncState is false.
     * backFn and syncToDeputyFn compare against it only in that mode.
     */
    private String oldInitData;


    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalActDelegateBase> getDelegateClass() {
        return PersonalActDelegateBase.class;
    }

    /**
     * Null when the page was started with an account id instead of a code.
     */
    private String getCode;

    /**
     * Both fields are filled by the generated injector. syncUserInfo is the object being edited,
     * while userInfo is the current user's profile used as a merge and copy source.
     */
    GetUserInfo syncUserInfo;
    GetUserInfo userInfo;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Stays 0 in code mode, because that launcher passes no account id.
        accountId = getIntent().getLongExtra("account_id", 0);
        getCode = getIntent().getStringExtra("code");
        isSaveSyncState = !TextUtils.isEmpty(getCode);
    }

    /**
     * 帐号信息共享管理页（账号信息分享人）
     */
    public static void startActivity(Activity context,long accountId){
        Intent intent = new Intent(context,AccountSharingPersonalActivity.class);
        intent.putExtra("account_id",accountId);
        // Both launchers use request code 44, so the caller cannot tell the two modes apart by
        // request code.
        context.startActivityForResult(intent, 44);
    }

    /**
     * 分享邀请（保存同步数据）
     */
    public static void startActivity(Activity context, String code){
        Intent intent = new Intent(context,AccountSharingPersonalActivity.class);
        intent.putExtra("code", code);
        context.startActivityForResult(intent, 44);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(isSaveSyncState?R.string.app_personal:R.string.account_information_sharing );


        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity item, int position) {
               // Tapping the copy icon asks for confirmation before copyByMain overwrites the
               // edited profile with data from userInfo.
               if(item.getHeadIcon() == R.string.iconfont_copy){
                   new ConfirmDialog(viewDelegate.getActivity(),
                           getResources().getString(R.string.pop_title_normal),
                           getResources().getString(R.string.copy_main_tip),
                           () -> {
                               Logger.log("copy");
                               copyByMain();
                           }).show(getWindow().getDecorView());
               }else if(item.getHeadIcon() == R.string.iconfont_display){


               }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity item, int position) {
                // Returning true consumes long presses, so nothing else reacts to them.
                return true;
            }
        });
        viewDelegate.setBottomBtnShow();
        // Code mode shows the current user's data and starts the fetch asynchronously. Account
        // mode loads the local draft synchronously and takes the comparison snapshot.
        if(isSaveSyncState){
            viewDelegate.setMyUserInfo(userInfo);

            getSyncData();

            viewDelegate.setIsSaveSyncState();
            viewDelegate.setSavePersonalRightMenu();
            viewDelegate.setBottomBtnText(getString(R.string.save_sync_data));
        }else{
            viewDelegate.setSharePersonalRightMenu();

            initSyncUserInfo();
        }
        viewDelegate.setIsEdit(true);
        // Five section flags with the first one expanded. These indexes are the ones
        // UpdateOpenMenus events address.
        openList.add(true);
        openList.add(false);
        openList.add(false);
        openList.add(false);
        openList.add(false);
    }

    private void getSyncData() {
        // The callback receives a JSON string. An empty or null string is ignored, leaving
        // syncUserInfo unmerged.
        DeputyManager.getInstance().getSyncData(viewDelegate.getActivity(), new CodeBase(getCode), s->{
            if(!TextUtils.isEmpty(s)){
                GetUserInfo tempDeputy = new Gson().fromJson(s, GetUserInfo.class);
                // The current user's educations come first and the shared ones second in the list
                // given to mergeEducations. Businesses are combined the same way just below.
                List<UserEducationsEntity> education1 = userInfo.getUserEducations();
                List<UserEducationsEntity> education2 = tempDeputy.getUserEducations();
                List<UserEducationsEntity> totalList = new ArrayList<>();
                totalList.addAll(education1);
                totalList.addAll(education2);
                List<UserEducationsEntity> udpe = UserDataMerger.getInstance().mergeEducations(totalList);

                List<AddUserBusiness> business1 = userInfo.getUserBusinesss();
                List<AddUserBusiness> business2 = tempDeputy.getUserBusinesss();
                List<AddUserBusiness> totalBeans = new ArrayList<>();
                totalBeans.addAll(business1);
                totalBeans.addAll(business2);
                List<AddUserBusiness> upe = UserDataMerger.getInstance().mergeBusinesses(totalBeans);

                // The order of these calls matters. Base fields come from userInfo, then the
                // shared data is overlaid, then the merged lists replace whatever those two calls
                // set. The id is forced to the current user's id last.
                syncUserInfo.update(userInfo);
                syncUserInfo.saveUpdate(tempDeputy);
                syncUserInfo.setUserBusinesss(upe);
                syncUserInfo.setUserEducations(udpe);
                syncUserInfo.setSyncState(true);
                syncUserInfo.setId(userInfo.getId());
                upView();
            }
        });
    }

    /**
     * 初始化副号同步数据
     */
    private void initSyncUserInfo() {
        // Restores a draft left by saveAndBack if one exists. Otherwise it starts from sex -1 with
        // an empty nickname and avatar.
        SyncAccountTable table = SyncAccountDao.getInstance().findById(accountId);
        if(table != null && !TextUtils.isEmpty(table.getData())){
            String data = table.getData();
            GetUserInfo tDeputy = new Gson().fromJson(data, GetUserInfo.class);
            syncUserInfo.update(tDeputy);
        }else {
            syncUserInfo.setSex(-1);
            syncUserInfo.setNickName("");
            syncUserInfo.setAvatar("");
        }
        syncUserInfo.setSyncState(true);
        syncUserInfo.setId(accountId);


        // The snapshot is taken after the sync state and id are set, so those assignments do not
        // count as user edits.
        oldInitData = new Gson().toJson(syncUserInfo);
        viewDelegate.setUserInfo(syncUserInfo);
        upView();

    }

    /**
     * 从原始帐号复制数据
     */
   final void copyByMain() {
       // tempDeputy copies userInfo only to supply its lists. The main profile's lists go first
       // and the edited profile's lists second in each merge. The merged lists are set after
       // saveUpdateByCopy so that call cannot overwrite them.
       GetUserInfo tempDeputy = new GetUserInfo();
       tempDeputy.update(userInfo);
       List<UserEducationsEntity> education1 = tempDeputy.getUserEducations();
       List<UserEducationsEntity> education2 = syncUserInfo.getUserEducations();
       List<UserEducationsEntity> totalList = new ArrayList<>();
       totalList.addAll(education1);
       totalList.addAll(education2);
       List<UserEducationsEntity> udpe = UserDataMerger.getInstance().mergeEducations(totalList);

       List<AddUserBusiness> business1 = tempDeputy.getUserBusinesss();
       List<AddUserBusiness> business2 = syncUserInfo.getUserBusinesss();
       List<AddUserBusiness> totalBeans = new ArrayList<>();
       totalBeans.addAll(business1);
       totalBeans.addAll(business2);
       List<AddUserBusiness> upe = UserDataMerger.getInstance().mergeBusinesses(totalBeans);
       syncUserInfo.saveUpdateByCopy(userInfo);
       syncUserInfo.setUserBusinesss(upe);
       syncUserInfo.setUserEducations(udpe);
       viewDelegate.upView(syncUserInfo, openList);

    }

    /**
     * 为控件绑定监听事件
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_btn_save);
    }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isValidClick(v)){
            switch (v.getId()){
                case R.id.head_back_rlly://返回
                    backFn();
                    break;
                case R.id.ll_btn_save:
                    if(isSaveSyncState) {
                        saveSyncDataFn();
                    }else{
                        syncToDeputyFn();
                    }
                    break;
            }
        }

    }

    /**
     * 保存分享数据
     */
    private void saveSyncDataFn() {
        // The code must be on the object before saveSyncData sends it.
        syncUserInfo.setCode(getCode);
        DeputyManager.getInstance().saveSyncData(syncUserInfo, new ResultCallback<GetUserInfo>() {
            @Override
            public void callBack(GetUserInfo data) {
                // The returned profile is merged into userInfo and stored in preferences before
                // the page closes.
                userInfo.saveUpdate(data);
                PreferenceUtils.saveUserInfo(userInfo);
                finish();

            }
        });
    }

    /**
     * 同步到副号
     */
    private void syncToDeputyFn() {
        if(syncUserInfo == null) {
            return;
        }
        String newInitData = new Gson().toJson(syncUserInfo);
        // When nothing differs from the snapshot, a toast is shown and no request is made.
        if(oldInitData.equals(newInitData)){
            ToastUtils.showInfo(R.string.sync_data_none);
            return;
        }
        SyncDataParam param = new SyncDataParam();
        param.setUserId(accountId);
        param.setData(newInitData);
        param.setType(1);
        DeputyManager.getInstance().syncData(param, new BooleanCallback() {
            @Override
            public void callBack(boolean success) {
                if(success){
                    ToastUtils.showSuccess(R.string.put_success);
                    // On success the local draft is removed and the page closes. On failure the
                    // page stays open with its edits.
                    clearAndBack();
                }
            }
        });
    }

    /**
     * 根据物理按键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key uses the same path as the header back button, so unsaved edits are
        // never dropped silently.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            backFn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    private void backFn() {
        // In code mode, back always asks for confirmation and then runs clearAndBack.
        if(isSaveSyncState){
            new ConfirmDialog(viewDelegate.getActivity(),
                    getResources().getString(R.string.pop_title_normal),
                    getResources().getString(R.string.save_sync_data_tip),
                    () -> {
                        Logger.log("copy");
                        clearAndBack();
                    }).show(getWindow().getDecorView());
        }else {
            String newInitData = new Gson().toJson(syncUserInfo);
            // Unchanged data closes at once. Otherwise action 1 saves the draft and action 2
            // discards it, and any other action value does nothing.
            if (oldInitData.equals(newInitData)) {
                finish();
            } else {
                List<BottomActionItemModel> acitonItems = new ArrayList<>();
                acitonItems.add(new BottomActionItemModel(getString(R.string.save_and_back), 1, 0));
                acitonItems.add(new BottomActionItemModel(getString(R.string.clear_and_back), 2, 0));
                new BottomActionDialog(viewDelegate.getActivity(),
                        getString(R.string.save_sync_info_tip), acitonItems, action -> {

                    switch (action) {
                        case 1:
                            saveAndBack();
                            break;
                        case 2:
                            clearAndBack();
                            break;
                    }

                }).show(getWindow().getDecorView());
            }
        }
    }

    /**
     * 清除编辑内容，返回
     */
    private void clearAndBack() {
        // The draft row is deleted only when one exists for accountId.
        SyncAccountTable table = SyncAccountDao.getInstance().findById(accountId);
        if(table != null){
            SyncAccountDao.getInstance().deleteById(accountId);
        }
        finish();
    }

    /**
     * 保存编辑内容，并返回
     */
    private void saveAndBack() {
        // Stores the current edits as JSON keyed by accountId. initSyncUserInfo restores them the
        // next time this account is opened.
        String newInitData = new Gson().toJson(syncUserInfo);
        SyncAccountTable table = new SyncAccountTable();
        table.setId(accountId);
        table.setData(newInitData);
        SyncAccountDao.getInstance().saveOrUpdate(table);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.upView(syncUserInfo, openList);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registers this activity so the @Subscribe handlers below receive events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    /**
     * 更新打开菜单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateOpenMenus updateOpenMenus) throws Exception {
        // Only the addressed index gets the event's value and every other index is cleared. For
        // example, index 2 with value true gives [false,false,true,false,false]. An index outside
        // 0..4 clears all five entries.
        for(int i = 0; i < openList.size(); i ++){
            if(i == updateOpenMenus.getIndex()){
                 this.openList.set(updateOpenMenus.getIndex(), updateOpenMenus.isValue());
            }else{
                this.openList.set(i, false);
            }
        }
        viewDelegate.upView(syncUserInfo, openList);
    }


    /**
     * 页面交互回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode){
                // 10001 is region selection: the nation, province and city are taken from the
                // returned UpdateUserParam, and a null extra is ignored. 10002 is birthday
                // selection, parsed from the "time" string.
                case 10001://区域选择
                    UpdateUserParam addUser = (UpdateUserParam) data.getSerializableExtra("data");
                    if(addUser == null) return;
                    this.syncUserInfo.setNation(addUser.getNation());
                    this.syncUserInfo.setProvince(addUser.getProvince());
                    this.syncUserInfo.setCity(addUser.getCity());

                    upView();
                    break;
                case 10002://生日选择
                    this.syncUserInfo.setBirthday(TimeManager.getInstance().parseTime(data.getStringExtra("time")));
                    upView();
                    break;

            }

        }
    }

    private void upView() {
        viewDelegate.upView(syncUserInfo, openList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateUser updateUser) throws Exception{
        // Swaps in the event's object without updating oldInitData. In account mode, any JSON
        // difference then counts as an unsaved change.
        this.syncUserInfo = updateUser.getUserInfo();
        viewDelegate.upView(syncUserInfo, openList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls reSet on whichever object syncUserInfo holds at destroy time, which may be the one
        // assigned by the last UpdateUser event.
        syncUserInfo.reSet();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.OutSyncAccountEvent updateUser) throws Exception{
        // Closes only when the event's code equals this page's code. In account mode getCode is
        // null, so this handler never closes the page.
        if(getCode != null && getCode.equals(updateUser.getCode())) {
            finish();
        }
    }

}
