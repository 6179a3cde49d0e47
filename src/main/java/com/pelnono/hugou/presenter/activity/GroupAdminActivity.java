/*
 * Shows a group's creator (role 2) and administrators (role 1), read from the local database, and
 * runs per-member actions through bottom-sheet dialogs. assemblyData rebuilds two lists from the
 * stored GroupTable: adminList, which the adapter displays, and contactEntities, which covers
 * every member and is passed to the selection screen. The bottom button opens that screen.
 * onActivityResult compares the returned selection with adminList and sends all additions and
 * removals in one setAdmin call. Single removals and batch edits follow the same order: server
 * first, then the database, then the list and the stored per-admin permissions.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SelectUserInfo;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupAdminAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupAdminActDelegate;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserCardUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.TipDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description:群组的管理员列表
 */
public class GroupAdminActivity extends BaseActivity<GroupAdminActDelegate> {
    /**
     * Intent extra keys written by startActivity and read back in getIntentData.
     */
    static final String GROUPTABLE = "groupTable";
    static final String GROUP_ID = "groupId";
    /**
     * Set by GroupAdminActivity_MembersInjector when inject(this) runs. It is passed to the
     * adapter and to dissolveGroup.
     */
    GetUserInfo getUserInfo;
    /**
     * Starts as the intent copy. assemblyData and administrationAuthority replace it with a fresh
     * database read. onActivityResult edits its member list in place before saving it.
     */
    GroupTable group;
    GroupAdminAdapter adapter;
    private long groupId;
    /**
     * Holds the role 1 and role 2 members, creator first. The adapter shows this list, so a click
     * position is an index into it.
     */
    private List<GroupTable.GroupUser> adminList;
    /**
     * Holds one entry per group member, with admins marked checked. It is handed to the admin
     * selection screen.
     */
    private List<ContactEntity> contactEntities;
    /**
     * 添加群组管理员的请求码
     */
    static final int REQUEST_MANAGER_CODE = 1;

    /**
     * The GroupTable travels through the intent as a Serializable extra.
     */
    public static void startActivity(Context context, long groupId, GroupTable groupTable) {
        Intent intent = new Intent(context, GroupAdminActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(GROUPTABLE, groupTable);
        context.startActivity(intent);
    }

    @Override
    protected Class<GroupAdminActDelegate> getDelegateClass() {
        return GroupAdminActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills getUserInfo through the members injector.
        getChildViewComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // groupId defaults to -1 when the extra is absent.
        groupId = getIntent().getLongExtra(GROUP_ID, -1);
        group = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.group_manager2);
    }

    @Override
    protected void initValue() {
        super.initValue();
        adapter = new GroupAdminAdapter(GroupAdminActivity.this, R.layout.item_single_tag);
        // The adapter only gets user info when injection supplied it.
        if (getUserInfo != null) {
            adapter.setUserInfo(getUserInfo);
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GroupTable.GroupUser>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, GroupTable.GroupUser groupUser, int position) {
                long groupUserId = groupUser.getUserId();
                // userNickname keeps the cached name for the user card. The dialog title prefers
                // the member's note name and falls back to the cached name.
                String userNickname = UserInfoCache.getInstance().getName(groupUser.getUserId());
                String groupUserName = groupUser.getNoteName();
                if (TextUtils.isEmpty(groupUserName)) {
                    groupUserName = userNickname;
                }
                // Role 2 marks the creator, who gets group-level actions. Every other row gets
                // admin-level actions.
                boolean isCreator = groupUser.getRole() == 2;
                if (isCreator) {
                    creatorAction(groupUserId, userNickname, groupUserName);
                } else {
                    memberAction(groupUser, position, groupUserId, userNickname, groupUserName);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GroupTable.GroupUser groupUser, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        viewDelegate.setAdapter(adapter);
        // assemblyData creates adminList, so it must run before setDatas.
        assemblyData();
        adapter.setDatas(adminList);
    }

    /**
     * 普通成员的操作
     */
    private void memberAction(GroupTable.GroupUser groupUser, int position, long groupUserId, String userNickname, String nickName) {
        // The numeric codes 1 to 3 given to each item are the values the dialog passes back to the
        // switch below.
        List<BottomActionItemModel> actionItemList = new ArrayList<>();
        actionItemList.add(new BottomActionItemModel(getString(R.string.see_user_card), 1, 0));
        actionItemList.add(new BottomActionItemModel(getString(R.string.administration_authority), 2, 0));
        actionItemList.add(new BottomActionItemModel(getString(R.string.remove_administration), 3, 1));
        new BottomActionDialog(viewDelegate.getActivity(), nickName, actionItemList, new ActionCallback() {
            @Override
            public void callBack(int action) {
                switch (action) {
                    case 1://查看用户名片
                        // Opens the card with both the cached name and the displayed name.
                        UserCardUtils.getInstance().openGroupUserCard(viewDelegate.getActivity(), groupId, groupUserId, userNickname, nickName);
                        break;
                    case 2://管理权
                        administrationAuthority(groupUser);
                        break;
                    case 3://删除管理权
                        // position is the adapter index of the clicked row, which equals its
                        // adminList index.
                        removeAdministration(groupUserId, position);
                        break;
                    default:
                        break;
                }
            }
        }).show(getWindow().getDecorView());
    }


    /**
     * 创建者的操作
     */
    private void creatorAction(long groupUserId, String userNickname, String nickName) {
        List<BottomActionItemModel> actionItemList = new ArrayList<>();
        actionItemList.add(new BottomActionItemModel(getString(R.string.see_user_card), 1, 0));
        actionItemList.add(new BottomActionItemModel(getString(R.string.transfer_group), 2, 0));
        actionItemList.add(new BottomActionItemModel(getString(R.string.dissolve_group), 3, 1));
        new BottomActionDialog(viewDelegate.getActivity(), nickName, actionItemList, new ActionCallback() {
            @Override
            public void callBack(int action) {
                switch (action) {
                    case 1://查看用户名片
                        UserCardUtils.getInstance().openGroupUserCard(viewDelegate.getActivity(), groupId, groupUserId, userNickname, nickName);
                        break;
                    case 2://转让群聊
                        // Transfer works on the current group field, which may be the intent copy
                        // or a database read.
                        GroupManager.getInstance().transferGroup(viewDelegate.getActivity(), group);
                        break;
                    case 3://解散群组
                        // Dissolving needs a confirmation dialog first.
                        TipDialog tipDialog = new TipDialog(viewDelegate.getActivity());
                        tipDialog.setMessage(getString(R.string.affirm_tip_group_dissolve));
                        tipDialog.setConfirmCallback(new ConfirmCallback() {
                            @Override
                            public void callBack() {
                                GroupManager.getInstance().dissolveGroup(getUserInfo, groupId, group, new ResultCallback<GroupTable>() {
                                    @Override
                                    public void callBack(GroupTable t) {
                                        // A non-null result opens the group chat using chat type
                                        // 5, the same value GroupAvatarActivity uses to find a
                                        // group's message log.
                                        if (t != null) {
                                            ChatActivity.startActivity(viewDelegate.getActivity(), groupId, group.getName(),group.getAvatar(), 5);
                                        }
                                    }
                                });
                            }
                        });
                        tipDialog.show();
                        break;
                    default:
                        break;
                }
            }
        }).show(getWindow().getDecorView());
    }

    /**
     * 权限
     */
    private void administrationAuthority(GroupTable.GroupUser groupUser) {
        // The group is re-read from the database so the permissions screen gets the stored state.
        // The group field is overwritten as a side effect.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        GroupManagerJurisdictionActivity.startActivity(GroupAdminActivity.this, groupUser, group);
    }

    /**
     * 删除管理员
     */
    private void removeAdministration(long groupUserId, int position) {
        // Asks for confirmation, then revokes one admin on the server.
        TipDialog tipDialog = new TipDialog(viewDelegate.getActivity());
        tipDialog.setMessage(getString(R.string.affirm_tip_group_delmanage));
        tipDialog.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void callBack() {
                // setAdmin takes an add list and a remove list. Here the add list is empty and the
                // remove list holds just this user.
                ArrayList<Long> adminIds = new ArrayList<>();
                adminIds.add(groupUserId);
                GroupApi.getInstance().setAdmin(groupId, new ArrayList<>(), adminIds, new CommonCallback<ServerStatus>() {
                    @Override
                    public void onSuccess(ServerStatus o, String msg) {
                        // On success, three steps follow in order: the stored role is set to 0,
                        // the user's permission entry is dropped, and the row at the clicked
                        // position is removed and redrawn.
                        if (o.isSuccess()) {
                            DbManager.getInstance().updateUserRole(groupId, groupUserId, 0);
                            upDateManagerPermission(0, groupUserId);
                            adminList.remove(position);
                            adapter.setDatas(adminList);
                        } else {
                            // A failed status is routed to onError, which shows the generic
                            // network-error toast whatever the server message says.
                            onError(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // msg is not shown; every failure gets the same hint.
                        ToastUtils.showError(R.string.error_net_hint);
                    }
                });

            }
        });
        tipDialog.show();
    }

    /**
     * 整理数据
     */
    private void assemblyData() {
        // Always rebuilds both lists from a fresh database read. A missing group or member list
        // leaves them empty.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        adminList = new ArrayList<>();
        contactEntities = new ArrayList<>();
        if (group != null && group.getImGroupUsers() != null) {
            for (GroupTable.GroupUser groupUser : group.getImGroupUsers()) {
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setId(groupUser.getUserId());
                // Display name precedence is remark over note name over cached name. For example,
                // a member with a cached name, a note name and a remark shows the remark.
                contactEntity.setName(UserInfoCache.getInstance().getName(groupUser.getUserId()));
                if (!TextUtils.isEmpty(groupUser.getNoteName())) {
                    contactEntity.setName(groupUser.getNoteName());
                }
                String remark = RemarkManager.getInstance().getRemark(groupUser.getUserId());
                if (!TextUtils.isEmpty(remark)) {
                    contactEntity.setName(remark);
                }
                contactEntity.setAvatar(UserInfoCache.getInstance().getAvatar(groupUser.getUserId()));
                contactEntity.setRole(groupUser.getRole());
                // Creator and admins get the fixed code "$" in place of a letter code.
                if (groupUser.getRole() == 2 || groupUser.getRole() == 1) {
                    contactEntity.setCode("$");
                } else {
                    // A non-empty name whose first character has char type 3 gets "#". Other
                    // non-empty names get their uppercased pinyin, and empty names get "#".
                    if (!TextUtils.isEmpty(contactEntity.getName()) && AppInfoUtils.INSTANCE.getCharType(contactEntity.getName().charAt(0)) == 3) {
                        contactEntity.setCode("#");
                    } else {
                        if (!TextUtils.isEmpty(contactEntity.getName())) {
                            contactEntity.setCode(PinyinUtils.getPinyin(contactEntity.getName()).toUpperCase());
                        } else {
                            contactEntity.setCode("#");
                        }
                    }
                }
                // Only roles 1 and 2 enter adminList, and their contact entries are marked
                // checked.
                if (groupUser.getRole() == 1 || groupUser.getRole() == 2) {
                    adminList.add(groupUser);
                    contactEntity.setCheck(true);
                }
                contactEntities.add(contactEntity);
            }
        }

        // The creator always sorts first. Everyone else is ordered by the uppercased pinyin of
        // their note name, falling back to nickName. This fallback is GroupUser's own nickname,
        // not the cached name used above.
        Collections.sort(adminList, new Comparator<GroupTable.GroupUser>() {
            @Override
            public int compare(GroupTable.GroupUser lhs, GroupTable.GroupUser rhs) {
                if (lhs.getRole() == 2) {
                    return -1;
                } else if (rhs.getRole() == 2) {
                    return 1;
                } else {
                    String lUserName = TextUtils.isEmpty(lhs.getNoteName()) ? lhs.getNickName() : lhs.getNoteName();
                    String rUserName = TextUtils.isEmpty(rhs.getNoteName()) ? rhs.getNickName() : rhs.getNoteName();
                    return PinyinUtils.getPinyin(lUserName).toUpperCase().compareTo(PinyinUtils.getPinyin(rUserName).toUpperCase());
                }
            }
        });

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The bottom button is the entry point for editing the admin set.
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Repeated fast taps are ignored.
        if (!ClickUtils.isNotFastClick(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_bottom_btn) {
            // Editing needs three things: a loaded group, an enabled group (otherwise the disabled
            // tip is shown), and a group role of 2 (otherwise a no-right warning).
            if (group == null) {
                return;
            }
            if (!group.isEnabled()) {
                ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                return;
            }

            if (group.getRole() != 2) {
                ToastUtils.showWarning(getString(R.string.group_no_right));
            } else {
                // contactEntities is rebuilt just before launch so the selection screen gets
                // current roles.
                assemblyData();
                SelectAddGroupAdminActivity.startActivity(this, contactEntities, REQUEST_MANAGER_CODE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_MANAGER_CODE is handled. The selection comes back under
        // the "data" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MANAGER_CODE) {
                // user is the group's live member list. Role changes below go onto these objects,
                // and saveOrUpdateGroup later persists them.
                List<GroupTable.GroupUser> user = group.getImGroupUsers();
                List<ContactEntity> selectUserList = (List<ContactEntity>) data.getSerializableExtra("data");
                // removeIds is a copy of adminList, so removals through removeIds leave adminList
                // untouched. adminList is rebuilt by assemblyData once
                // the server accepts the change.
                List<GroupTable.GroupUser> removeIds = new ArrayList<>(adminList);
                // adminIds and removeAdminIds go to the server. The two SelectUserInfo lists drive
                // the permission updates after success.
                ArrayList<Long> adminIds = new ArrayList<>();
                ArrayList<Long> removeAdminIds = new ArrayList<>();
                List<SelectUserInfo> selectAddUserList = new ArrayList<>();
                List<SelectUserInfo> selectRemoveUserList = new ArrayList<>();
                selectAddUserList.clear();
                selectRemoveUserList.clear();
                // Each selected contact except the current user is matched to a member via indexOf
                // on a GroupUser built from groupId and userId. A found member whose role is not 1
                // is promoted locally and queued for adding. Otherwise the contact is dropped from
                // removeIds, because it stays an admin.
                for (ContactEntity contactEntity : selectUserList) {
                    if (contactEntity.getId() == PreferenceUtils.getUserId()) {
                        continue;
                    }
                    GroupTable.GroupUser groupUser = new GroupTable.GroupUser();
                    groupUser.setGroupId(groupId);
                    groupUser.setUserId(contactEntity.getId());
                    int index = user.indexOf(groupUser);
                    if (index != -1 && user.get(index).getRole() != 1) {
                        //添加成员
                        user.get(index).setRole(1);
                        adminIds.add(contactEntity.getId());
                        SelectUserInfo selectUserInfo = new SelectUserInfo();
                        selectUserInfo.setAvatar(UserInfoCache.getInstance().getAvatar(contactEntity.getId()));
                        selectUserInfo.setName(UserInfoCache.getInstance().getName(contactEntity.getId()));
                        selectUserInfo.setId(contactEntity.getId());
                        selectAddUserList.add(selectUserInfo);
                    } else {
                        removeIds.remove(groupUser);
                    }
                }

                // Whatever is left in removeIds was in adminList but not selected. For example,
                // with admins A and B and a selection of B and C: C is added, B leaves removeIds,
                // and A is demoted. The current user is never demoted here.
                for (GroupTable.GroupUser groupUser : removeIds) {
                    if (groupUser.getUserId() == PreferenceUtils.getUserId()) {
                        continue;
                    }
                    //移除成员
                    removeAdminIds.add(groupUser.getUserId());
                    SelectUserInfo selectUserInfo = new SelectUserInfo();
                    selectUserInfo.setAvatar(UserInfoCache.getInstance().getAvatar(groupUser.getUserId()));
                    selectUserInfo.setName(UserInfoCache.getInstance().getName(groupUser.getUserId()));
                    selectUserInfo.setId(groupUser.getUserId());
                    selectRemoveUserList.add(selectUserInfo);
                    // The matching member's role is set to 0 locally, before the server answers.
                    int index = user.indexOf(groupUser);
                    if (index != -1) {
                        user.get(index).setRole(0);
                    }
                }

                // Additions and removals go in a single request.
                GroupApi.getInstance().setAdmin(groupId, adminIds, removeAdminIds, new CommonCallback<ServerStatus>() {
                    @Override
                    public void onSuccess(ServerStatus o, String msg) {
                        // On success the edited group is saved, adminList is rebuilt and shown,
                        // and permission entries are added for promoted users and dropped for
                        // demoted ones.
                        if (o.isSuccess()) {
                            saveOrUpdateGroup(group);
                            assemblyData();
                            adapter.setDatas(adminList);
                            for (int i = 0; i < selectAddUserList.size(); i++) {
                                upDateManagerPermission(1, selectAddUserList.get(i).getId());
                            }
                            for (int i = 0; i < selectRemoveUserList.size(); i++) {
                                upDateManagerPermission(0, selectRemoveUserList.get(i).getId());
                            }
                        } else {
                            onError(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Unlike removeAdministration, this handler shows the server's message.
                        ToastUtils.showError(msg);
                    }
                });
            }
        }
    }

    /**
     * 调整权限
     *
     * @param role
     * @param userId
     */
    public void upDateManagerPermission(int role, long userId) {
        // Reads the group fresh on each call, so each call sees the previous call's saved
        // permissions. Nothing happens if no group is stored.
        GroupTable group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) {
            return;
        }

        ArrayList<ModifyPermissionParam> imGroupUserPermissionInput = group.getGroupPermissions();
        // Role 1 appends an entry granting all four permissions. Any other role removes the first
        // entry with a matching userId, and saves only if one was found.
        if (role == 1) {
            ModifyPermissionParam modifyPermissionParam = new ModifyPermissionParam();
            modifyPermissionParam.setNoticePermission(true);//管理员设置的信息，默认都具有所有权限
            modifyPermissionParam.setDisableSendMsgPermission(true);
            modifyPermissionParam.setDeleteUserPermission(true);
            modifyPermissionParam.setAddUserPermission(true);
            modifyPermissionParam.setGroupId(groupId);
            modifyPermissionParam.setUserId(userId);
            imGroupUserPermissionInput.add(modifyPermissionParam);

            group.setGroupPermissions(imGroupUserPermissionInput);
            saveOrUpdateGroup(group);

        } else {
            for (int i = 0; i < imGroupUserPermissionInput.size(); i++) {
                if (imGroupUserPermissionInput.get(i).getUserId() == userId) {
                    // Breaking right after remove(i) means only one entry is removed and the
                    // shifted indices are never read.
                    imGroupUserPermissionInput.remove(i);
                    group.setGroupPermissions(imGroupUserPermissionInput);
                    saveOrUpdateGroup(group);
                    break;
                }
            }
        }
    }

    /**
     * 保存群组信息
     */
    private void saveOrUpdateGroup(GroupTable group) {
        // Every write of the group in this class goes through this method.
        DbManager.getInstance().saveOrUpdate(group);
    }
}
