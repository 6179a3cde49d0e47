/*
 * Shows and edits one group's info screen. The group id comes from the launching intent, and on
 * each resume it is looked up in the local database. The server is asked instead when the row is
 * missing, and again on the first resume of an enabled group. initGroupView then pushes the group
 * into the view delegate and the member avatar adapter. Clicks are routed by view id either to
 * other screens or to server calls that rename the group, change its avatar, leave it or dissolve
 * it. Each success path updates the shared group field, persists it through saveOrUpdateGroup and,
 * where a message-log row exists, copies the new name or avatar into it. The avatar change takes
 * two steps: the picked image is uploaded as a file, then the returned URL is sent to the group
 * API.
 */
package com.pelnono.hugou.presenter.activity;

import javax.inject.Inject;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.GroupTableCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.adapter.GroupMemberAvatarAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupInfoBaseActDelegateBase;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatInputManager;
import com.pelnono.hugou.utils.DisturbConfigHelper;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.widget.dialog.TipDialog;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.config.PictureSelectionConfig;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoBaseActivity extends BaseActivity<GroupInfoBaseActDelegateBase> {

    /**
     * Intent extra key written by startActivity and read back by getIntentData; both must use the
     * same key or the id arrives as the default.
     */
    private static final String GROUP_ID = "groupId";
    /**
     * Filled by the generated members injector when setupComponent runs; checkMapShareAndOut reads
     * the current user's id, nickname and avatar from it.
     */
    @Inject
    GetUserInfo getUserInfo;
    /**
     * Local path of the most recently picked image, set in onActivityResult and later handed to
     * the view by setAvatar's success callback.
     */
    String avatar_path;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection happens here, so getUserInfo stays null until setupComponent has run.
        getChildViewComponent().inject(this);
    }

    /**
     * Holds -1 when the intent carried no id, because getIntentData passes -1 as the default.
     */
    private long groupId;

    @Override
    protected Class<GroupInfoBaseActDelegateBase> getDelegateClass() {
        return GroupInfoBaseActDelegateBase.class;
    }

    public static void startActivity(Context context, long groupId) {
        Intent intent = new Intent(context, GroupInfoBaseActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result is handled; a cancelled pick uploads nothing and leaves
        // avatar_path as it was.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // 188 is the request code the avatar click handler passes to forResult, so only
                // that picker's result lands here.
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // A compressed item gives its compressed path, and any other item gives its
                    // cropped path. If several items come back, the last one's path wins.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            avatar_path = media.getCompressPath();
                        } else {
                            avatar_path = media.getCutPath();
                        }
                    }
                    uploadAvatar(avatar_path);
                    break;
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra yields -1, and that value then reaches the database and server lookups
        // unchanged.
        groupId = getIntent().getLongExtra(GROUP_ID, -1);
    }

    GroupMemberAvatarAdapter groupMemberAvatarAdapter;

    @Override
    protected void initValue() {
        super.initValue();
        groupMemberAvatarAdapter = new GroupMemberAvatarAdapter(this, R.layout.item_select_contact);
        // Stable ids let the RecyclerView match items across setDatas refreshes instead of
        // rebinding every row.
        groupMemberAvatarAdapter.setHasStableIds(true);
        viewDelegate.setMemberAdapter(groupMemberAvatarAdapter);
    }

    /**
     * Counts resumes so that a cached, enabled group is refreshed from the server only on the
     * first one.
     */
    int inNum = 0;
    private MsgLogTable msgLogTable;

    /**
     * Current group, read by every click handler and server callback; onResume replaces it, and so
     * does each successful server load.
     */
    GroupTable group;

    //群员列表
    private List<GroupTable.GroupUser> groupUserList;
    /**
     * During partitioning groupUserList1 collects role-1 members and groupUserList2 everyone else;
     * initGroupView rebuilds all three each time it runs.
     */
    private List<GroupTable.GroupUser> groupUserList1;
    private List<GroupTable.GroupUser> groupUserList2 = new ArrayList<>();
    /**
     * Keeps its previous value when no message-log row exists, since onResume assigns it only
     * inside the null check.
     */
    private boolean isTop;

    @Override
    protected void onResume() {
        super.onResume();
        inNum++;
        // The local copy is read first so the screen fills without waiting for the network.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) {
            // No local row exists, so the server is asked and the pin lookup below is skipped for
            // this resume.
            detail();
            return;
        } else {
            initGroupView(group);
            // Example: on the first resume of an enabled cached group, inNum is 1, so the cache is
            // shown and then refreshed from the server. On the second resume inNum is 2 and only
            // the cache is used. A disabled cached group is never refreshed here.
            if (group.isEnabled() && inNum == 1) {
                detail();
            }
        }
        // Message-log row for this group under the current account; an isTop above 0 means pinned,
        // and doneIsTop later reuses this same object.
        msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, AccountSwitcher.getInstance().getCurrentAccountId());
        if (msgLogTable != null) {
            if (msgLogTable.getIsTop() > 0) {
                isTop = true;
            } else {
                isTop = false;
            }
        }
        viewDelegate.setTop(isTop);
    }

    /**
     * When offline, shows an error and falls back to getGroupById; otherwise GroupManager loads
     * the group and the callback replaces the field and redraws. Only a success callback is
     * overridden here.
     */
    private void detail() {
        if (!NetworkUtils2.isConnected(viewDelegate.getActivity())) {
            ToastUtils.showError(getString(R.string.error_net_hint));
            GroupTable group = DbManager.getInstance().getGroupById(groupId);
            if (group != null) {
                this.group = group;
                initGroupView(this.group);
            }
            return;
        }
        GroupManager.getInstance().loadGroup(groupId, true, new GroupTableCallback() {
            @Override
            public void success(GroupTable group) {
                GroupInfoBaseActivity.this.group = group;
                initGroupView(group);
            }
        });
    }

    private void initGroupView(GroupTable group) {
        // A null group is replaced by an empty, disabled GroupTable, so the view still renders but
        // with the dissolve and leave buttons hidden.
        if (group == null) {
            group = new GroupTable();
            group.setEnabled(false);
        }

        boolean isOwner = group.getRole() == 2;
        boolean isManager = group.getRole() == 1;

        viewDelegate.showContent();
        viewDelegate.showEdit(isOwner);
        viewDelegate.showManage(false);
        viewDelegate.showUploadImage(isOwner);
        viewDelegate.setBtnText(R.string.dissolve_group_chat);
        // The dissolve button needs an enabled group with role 2; the leave button needs only an
        // enabled group.
        viewDelegate.showBtn(group.isEnabled() && group.getRole() == 2);
        viewDelegate.showOutBtn(group.isEnabled());
        // This second showManage call decides visibility: it is shown for role 2 or role 1.
        viewDelegate.showManage(isOwner || isManager);

        viewDelegate.setAvatar(group.getAvatar());
        viewDelegate.setName(group.getName());
        viewDelegate.setNumber(group.getNumber());
        viewDelegate.setCount(group.getTotal());
        viewDelegate.setMyGroupNick(group.getNoteName());
        groupUserList = new ArrayList<>();
        groupUserList1 = new ArrayList<>();
        groupUserList2 = new ArrayList<>();
        groupUserList.clear();
        groupUserList1.clear();
        groupUserList2.clear();
        // Sorts members by role: role 2 goes into groupUserList, role 1 into groupUserList1 and
        // anything else into groupUserList2.
        for (int i = 0; i < group.getImGroupUsers().size(); i++) {
            if (group.getImGroupUsers().get(i).getRole() == 2) {
                groupUserList.add(group.getImGroupUsers().get(i));
            } else if (group.getImGroupUsers().get(i).getRole() == 1) {
                groupUserList1.add(group.getImGroupUsers().get(i));
            } else {
                groupUserList2.add(group.getImGroupUsers().get(i));
            }


        }
        // Appends role-1 members after the role-2 ones, so the admin count covers both roles and
        // role 2 is listed first.
        groupUserList.addAll(groupUserList1);
        viewDelegate.setAdminCount(groupUserList.size());
        // At most six avatars are shown. Example: 9 admins show the first 6, and 4 admins show all
        // 4. subList returns a view backed by groupUserList, not a copy.
        groupMemberAvatarAdapter.setDatas(groupUserList.size() > 6 ? groupUserList.subList(0, 6) : groupUserList);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.iv_group_avatar,
                R.id.iv_edit,
                R.id.ll_member,
                R.id.ll_manage,
                R.id.ll_admin,
                R.id.ll_my_group_nick,
                R.id.ll_my_group_qrcode,
                R.id.ll_search,
                R.id.ll_clean,
                R.id.rl_invite,
                R.id.tv_head_right,
                R.id.btn_commit,
                R.id.btn_out,
                R.id.rl_top_operate);
    }

    /**
     * False while the name field is read-only. The first tap on the edit icon makes it editable,
     * and a later tap submits the text.
     */
    boolean focus;

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils rejects are dropped before they reach the base class.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_group_avatar://选择图片
                // Changing the avatar needs an enabled group and role 2; for anyone else the tap
                // does nothing.
                if (!group.isEnabled()) {
                    return;
                }
                if (group.getRole() != 2) {
                    return;
                }
                // Opens a single-select gallery with a square crop and compression; the result
                // returns through onActivityResult under code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .previewImage(false)
                        .theme(R.style.picture_default_style)
                        .selectionMode(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .compress(true)
                        .cropCompressQuality(20)
                        .forResult(188);
                break;
            case R.id.ll_member:
                GroupMemberActivity.startActivity(this, group.getId(), group.getRole());
                break;
            case R.id.ll_manage:
                if (!group.isEnabled()) {
                    ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                    return;
                }
                GroupManageActivity.startActivity(this, group);
                break;
            case R.id.rl_top_operate:
                doneIsTop();
                break;
            case R.id.ll_admin:
                GroupAdminActivity.startActivity(this, group.getId(), group);
                break;
            case R.id.iv_edit://修改群名称
                if (!group.isEnabled()) {
                    ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                    return;
                }
                // Example: with focus false, a tap makes the field editable. A second tap with
                // "Team" calls setName, while an empty text shows an error and stays in edit mode.
                if (focus) {
                    String text = viewDelegate.getName();
                    if (text.isEmpty()) {
                        ToastUtils.showErrorRes(R.string.group_name_none_tip);
                        return;
                    }
                    setName(text);
                } else {
                    focus = !focus;
                    viewDelegate.setEdit(focus);
                }
                break;
            case R.id.ll_my_group_nick://我的群昵称
                if (!group.isEnabled()) {
                    ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                    return;
                }
                GroupModifyNick.startActivity(this, group);
                break;
            case R.id.ll_my_group_qrcode://二维码
                if (!group.isEnabled()) {
                    ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                    return;
                }
                GroupQrCodeActivity.startActivity(this, 2, group.getId());
                break;
            case R.id.ll_search:
                SearchChatLogActivity.startActivity(this, group.getId(), 5);
                break;
            case R.id.ll_clean:
                // The dialog is offered only when at least one stored message exists. The clearing
                // itself is left to whoever handles the posted CleanChatLog event.
                List<ChatMsgTable> tables = ChatMsgDao.getInstance().getAllChatMsg(groupId, 5, -1L);
                if (tables != null && tables.size() > 0) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setMessage(getResources().getString(R.string.tip_del_chat_content));
                    tipDialog.setConfirmCallback(new ConfirmCallback() {
                        @Override
                        public void callBack() {
                            EventBus.getDefault().post(new EventBusManager.CleanChatLog());
                        }
                    });
                    tipDialog.show();
                } else {
                    Toast.makeText(this, R.string.group_log_none, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_head_right://举报
                ComplaintStep1Activity.startActivity(this, groupId, 1, group.getName(), group.getAvatar());
                break;
            case R.id.btn_commit://解散群组
                group.getRole();
                {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setMessage(getResources().getString(R.string.affirm_tip_group_dissolve));
                    tipDialog.setConfirmCallback(new ConfirmCallback() {
                        @Override
                        public void callBack() {
                            dismissGroup();
                        }
                    });
                    tipDialog.show();

                }
                break;
            case R.id.btn_out:
                //退出群聊
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.setMessage(getResources().getString(R.string.affirm_tip_group_out));
                tipDialog.setConfirmCallback(new ConfirmCallback() {
                    @Override
                    public void callBack() {
                        exitGroup();
                    }
                });
                tipDialog.show();

                break;
            default:
        }
    }

    /**
     * With no message-log row yet, a new one is built from the group so the pin setting has a row
     * to act on.
     */
    private void doneIsTop() {
        if (msgLogTable == null) {
            msgLogTable = new MsgLogTable();
            if (group != null) {
                msgLogTable.setChatId(group.getId());
                msgLogTable.setName(group.getName());
                msgLogTable.setAvatar(group.getAvatar());
                msgLogTable.setType(2);
            }
            msgLogTable.setChatType(5);
        }
        // Sends 1 when the view currently shows pinned and 0 otherwise; on success the callback
        // flips the displayed pin state.
        DisturbConfigHelper.setDisturbConfig(msgLogTable, DisturbConfigParam.builder().ObjectId(groupId).ObjectType(1).OperationType(viewDelegate.isTop() ? 1 : 0).build(), () -> viewDelegate.setTop(!viewDelegate.isTop()));
    }

    //退群
    private void exitGroup() {
        // On success: ends any map sharing, marks the group disabled with type 103, persists it
        // and closes the screen. A success-flag failure reaches the same toast as a network error.
        GroupApi.getInstance().exitGroup(groupId, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus entity, String message) {
                if (entity.isSuccess()) {
                    checkMapShareAndOut();
                    group.setEnabled(false);
                    group.setEnabledType(103);
                    saveOrUpdateGroup(group);
                    finish();
                    return;
                }
                onError(entity.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    //检验地图分享
    private void checkMapShareAndOut() {
        // Acts only when a map-share row exists for this group. If this user is the one sharing, a
        // map-share message with first argument 3 is sent from the user to the group. Either way
        // the row is deleted and GroupErrorForMapSharing is posted.
        MapShareTable mapShareTable = MapShareDao.getInstance().getMapShare(groupId, 5);
        if (mapShareTable != null) {
            if (mapShareTable.isMySharing()) {
                ImUser sendUser = new ImUser(getUserInfo.getId(), getUserInfo.getNickName(), getUserInfo.getAvatar());
                ImUser receiveUser = new ImUser(groupId, group.getName(), group.getAvatar());
                ChatInputManager.getInstance().sendMapShareMessage(3, groupId, 5, sendUser, receiveUser);
            }
            MapShareDao.getInstance().deleteMapShare(groupId, 5);
            EventBus.getDefault().post(new EventBusManager.GroupErrorForMapSharing());
        }
    }

    private void dismissGroup() {
        // Follows the same flow as exitGroup, but stores enabled type 102 and reads a
        // CommonEntity<Boolean> response.
        GroupApi.getInstance().dismiss(groupId, new CommonCallback<CommonEntity<Boolean>>() {
            @Override
            public void onSuccess(CommonEntity<Boolean> entity, String message) {
                if (entity.isSuccess()) {
                    checkMapShareAndOut();
                    group.setEnabled(false);
                    group.setEnabledType(102);
                    saveOrUpdateGroup(group);
                    finish();
                    return;
                }
                onError(entity.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    private void setName(final String name) {
        // An unchanged name only leaves edit mode and makes no server call.
        if (name.equals(group.getName())) {
            focus = !focus;
            viewDelegate.setEdit(focus);
            return;
        }
        GroupApi.getInstance().setName(group.getId(), name, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus entity, String message) {
                // On success the name goes into the group and its message-log row, and edit mode
                // is toggled off. On failure the field stays editable with the typed text.
                if (entity.isSuccess()) {
                    group.setName(name);
                    MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, AccountSwitcher.getInstance().getCurrentAccountId());
                    if(msgLogTable != null){
                        msgLogTable.setName(name);
                        MsgLogDao.getInstance().saveOrUpdate(msgLogTable);
                    }
                    saveOrUpdateGroup(group);
                    focus = !focus;
                    viewDelegate.setEdit(focus);
                    ToastUtils.showSuccess(R.string.up_group_name_success);
                    return;
                }
                onError(entity.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /**
     * Replaced with the picker's list on every confirmed pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 上传头像
     *
     * @param avatar_path
     */
    private void uploadAvatar(String avatar_path) {
        // First of two calls: the file is uploaded here, then setAvatar registers the returned URL
        // with the group. The local group and message-log row take the URL as soon as the upload
        // succeeds, before setAvatar answers.
        FileApi.getInstance().upload(avatar_path, new CommonCallback<CommonEntity<UploadEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadEntity> entity, String message) {
                if (entity.isSuccess()) {
                    final String url = entity.getData().getUrl();
                    group.setAvatar(url);
                    setAvatar(url);
                    MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, AccountSwitcher.getInstance().getCurrentAccountId());
                    if(msgLogTable != null){
                        msgLogTable.setAvatar(url);
                        MsgLogDao.getInstance().saveOrUpdate(msgLogTable);
                    }
                    saveOrUpdateGroup(group);
                    ToastUtils.showSuccess(R.string.up_group_avatar_success);
                    UserInfoCache.getInstance().refresh();
                    return;
                }
                onError(entity.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    private void setAvatar(final String url) {
        GroupApi.getInstance().setAvatar(group.getId(), url, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus entity, String message) {
                if (entity.isSuccess()) {
                    // The view is given the locally picked file path, while the group record
                    // stores the uploaded URL.
                    viewDelegate.setAvatar(avatar_path);
                    group.setAvatar(url);
                    saveOrUpdateGroup(group);
                    return;
                }
                onError(entity.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    private void saveOrUpdateGroup(GroupTable group) {
        DbManager.getInstance().saveOrUpdate(group);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureSelectionConfig.getCleanInstance();
    }

    private void deleteMapShare() {
    }
}
