/*
 * Turns a group system event that grants or revokes group managers into chat notices and local
 * database updates for the current account. handle gathers the operator id and every added and
 * removed user id, and loads any of them missing from UserInfoCache. It then takes one of two
 * paths: setMyOperation when the current account is the operator, and setMsgData when another
 * account is. setMyOperation only builds summary notices and hands them to notice. setMsgData also
 * rewrites the stored group role and the permission list through upDateManagerPermission, and both
 * paths are followed by an UpdateGroupInfoEvent on the default EventBus.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.ImGroupSystemForManageContent;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForManage;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群主设置管理员（多人）
 * data.getContent().getOperatorUser() 是操作者信息
 * data.getContent().getAddList() 是被添加管理员集合
 * data.getContent().getRemoveList() 是被删除管理员集合
 *
 */
public class AddGroupManagerHandler extends BaseGroupHandler<ImGroupSystemForManage> {

    List<UserRelationshipTable> contactsTableList = new ArrayList<>();

    public AddGroupManagerHandler(GetUserInfo userInfo) {
        super(userInfo);
    }


    /**
     * Returns false unconditionally; this class does its event work in handle.
     */
    @Override
    public boolean doGroupAction() {
        return false;
    }

    /**
     * Runs super.handle first and only then reads data and getUserInfo, which are inherited rather
     * than declared here. It always returns true.
     */
    @Override
    public boolean handle(SystemEventHandleModel eventMode) {
        super.handle(eventMode);
        // These values are copied into finals because the anonymous load callback below captures
        // them and can run later than this method body.
        final boolean chating = eventMode.isChating();
        final long chatingId = eventMode.getChatingId();
        final ImSends imSends = eventMode.getImSends();
        final int chatType = eventMode.getChatType();
        // The server time goes to ChatMsgBuilder as its last argument, while imSends.getTime() is
        // passed separately, so each built message receives both timestamps.
        final long apiTime = eventMode.getImSends().getServerTime();

        //操作者id
        final long myId = data.getOperationId();

        // Forwarded unchanged to every notice call in both dispatch paths.
        final boolean isOfflineMsg = eventMode.isOffline();

        // The operator comes first, then each added and then each removed user. An id on both
        // lists, or equal to the operator, appears more than once. The list is used only to ask
        // the cache which names are missing.
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(myId);
        //获取增删管理员的id
        contactsTableList = UserRelationshipDao.getInstance().queryAll();
        if (data.getContent().getAddList() != null) {
            for (GroupUserInfoEntity userInfo : data.getContent().getAddList()) {
                userIdList.add(userInfo.getUserId());
            }
        }
        if (data.getContent().getRemoveList() != null) {
            for (GroupUserInfoEntity userInfo : data.getContent().getRemoveList()) {
                userIdList.add(userInfo.getUserId());
            }
        }

        // Ids the cache lacks are fetched before dispatch, so that getUserName in the dispatch
        // methods has a name to return for them.
        List<Long> missingUserIds = UserInfoCache.getInstance().findMissingUsers(userIdList);
        if (missingUserIds.size() > 0) {
            // Inside the anonymous callback, this means the callback, so the handler is captured
            // under its own name to reach its private methods and the getUserInfo field.
            final AddGroupManagerHandler addGroupManagerHandler = AddGroupManagerHandler.this;
            // When a load is needed, the notices and the UpdateGroupInfoEvent happen only when
            // loadUsers invokes this callback.
            UserInfoCache.getInstance().loadUsers(missingUserIds, new UserInfoCache.LoadUserCallback() {
                @Override
                public void callback(List<GetUserInfo> users) {
                    // This is the same operator-versus-current-account test as the else branch,
                    // made through the captured handler.
                    if (myId == addGroupManagerHandler.getUserInfo.getId()) {
                        addGroupManagerHandler.setMyOperation(imSends, chating, chatingId, chatType, apiTime, isOfflineMsg);
                    } else {
                        addGroupManagerHandler.setMsgData(imSends, chating, chatingId, chatType, apiTime, isOfflineMsg);
                    }
                    EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
                }
            });
        } else {
            // Every name is already cached, so the dispatch runs directly in this call.
            if (myId == getUserInfo.getId()) {
                setMyOperation(imSends, chating, chatingId, chatType, apiTime, isOfflineMsg);
            } else {
                setMsgData(imSends, chating, chatingId, chatType, apiTime, isOfflineMsg);
            }
            // Posted after the dispatch above has written the messages.
            EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
        }
        return true;
    }

    /**
     * Builds notices for the case where the current account is the operator. There is one notice
     * listing the added managers and one listing the removed managers, and each is sent only when
     * its list is non-empty. An unstored group falls back to a new GroupTable for name and avatar,
     * and no group data is written here.
     */
    private void setMyOperation(ImSends imSends, boolean chating, long chatingId, int chatType, long apiTime, boolean isOfflineMsg) {
        // The receiver id of the incoming send is the value passed to ChatMsgBuilder as from.
        final long from = imSends.getRecieverId();
        final long groupId = data.getContentId();
        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTable == null) {
            groupTable = new GroupTable();
        }

        List<GroupUserInfoEntity> addList = data.getContent().getAddList();
        List<GroupUserInfoEntity> addDeleteList = data.getContent().getRemoveList();
        // Null lists become empty, so both loops and the later size checks need no null tests.
        if (addList == null) {
            addList = new ArrayList<>();
        }
        if (addDeleteList == null) {
            addDeleteList = new ArrayList<>();
        }
        List<UserInfo> userInfoList = new ArrayList<>();
        List<UserInfo> deleteUserInfoList = new ArrayList<>();

        StringBuilder sb_id_content = new StringBuilder();
        StringBuilder sb_id_delete_content = new StringBuilder();
        StringBuilder sb_content = new StringBuilder();
        StringBuilder sb_delete_content = new StringBuilder();
        for (int i = 0; i < addList.size(); i++) {
            long userId = addList.get(i).getUserId();
            String remarkName = RemarkManager.getInstance().getRemarkName(userId);
            String noteName = addList.get(i).getNoteName();
            String name = UserInfoCache.getInstance().getUserName(userId);
            // Display-name priority: a non-empty remark name wins, then a non-empty note name from
            // the event, else the cached user name. Example: remark empty and note "Ann" gives
            // "Ann"; remark "Boss" gives "Boss" whatever the note is.
            if (TextUtils.isEmpty(remarkName)) {
                if (!TextUtils.isEmpty(noteName)) {
                    name = noteName;
                }
            } else {
                name = remarkName;
            }
            // The UserInfo and sb_id_content use the entry's getId(), while the name lookups above
            // use getUserId().
            UserInfo userInfo = new UserInfo(addList.get(i).getId(), name, name, remarkName, noteName, "");
            userInfoList.add(userInfo);

            // Two parallel strings are built. sb_id_content holds formatted ids for the remark
            // body, and sb_content holds formatted display names for the visible text.
            sb_id_content.append(GroupManager.getInstance().formatUserName(addList.get(i).getId()));
            sb_content.append(GroupManager.getInstance().formatUserName(name));
        }

        // Same name resolution and same pair of strings as the add loop, applied to the removed
        // managers.
        for (int i = 0; i < addDeleteList.size(); i++) {
            long userId = addDeleteList.get(i).getUserId();
            String remarkName = RemarkManager.getInstance().getRemarkName(userId);
            String noteName = addDeleteList.get(i).getNoteName();
            String name = UserInfoCache.getInstance().getUserName(userId);
            if (TextUtils.isEmpty(remarkName)) {
                if (!TextUtils.isEmpty(noteName)) {
                    name = noteName;
                }
            } else {
                name = remarkName;
            }
            UserInfo userInfo = new UserInfo(addDeleteList.get(i).getId(), name, name, remarkName, noteName, "");
            deleteUserInfoList.add(userInfo);

            sb_id_delete_content.append(GroupManager.getInstance().formatUserName(addDeleteList.get(i).getId()));
            sb_delete_content.append(GroupManager.getInstance().formatUserName(name));
        }


        // The size check guarantees at least one append before the last character of each builder
        // is cut off. The visible text is built from names, and the remark model from the id form.
        if (addList.size() > 0) {
            String companies_content = AppContextHolder.getInstance().getContext().getString(R.string.group_add_manager, sb_content.substring(0, sb_content.length() - 1));
            String content = AppContextHolder.getInstance().getContext().getString(R.string.group_add_manager, sb_id_content.substring(0, sb_id_content.length() - 1));
            // The model is serialized into imBody, which the builder stores together with the
            // visible companies_content.
            ImSystemRemarkModel imSystemJsonModel = new ImSystemRemarkModel(0, content, userInfoList);
            String imBody = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemJsonModel);
            ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance()
                    .build(groupId,
                            imSends.getTime(),
                            groupTable.getName(),
                            groupTable.getAvatar(),
                            companies_content,
                            chating,
                            chatingId,
                            chatType,
                            imBody,
                            imSends.getUniqueKey(),
                            from,
                            apiTime);

            // No imSends is passed, and content type 504 is used. The removal notice uses 505, so
            // an event with both lists produces two messages that share imSends.getUniqueKey().
            notice(groupId, chatMsgTable, null, 504, isOfflineMsg);
        }

        if (addDeleteList.size() > 0) {
            String companies_content = AppContextHolder.getInstance().getContext().getString(R.string.group_manager_remove, sb_delete_content.substring(0, sb_delete_content.length() - 1));
            String content = AppContextHolder.getInstance().getContext().getString(R.string.group_manager_remove, sb_id_delete_content.substring(0, sb_id_delete_content.length() - 1));
            ImSystemRemarkModel imSystemJsonModel = new ImSystemRemarkModel(0, content, deleteUserInfoList);
            String imBody = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemJsonModel);
            ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance()
                    .build(groupId,
                            imSends.getTime(),
                            groupTable.getName(),
                            groupTable.getAvatar(),
                            companies_content,
                            chating,
                            chatingId,
                            chatType,
                            imBody,
                            imSends.getUniqueKey(),
                            from,
                            apiTime);
            notice(groupId, chatMsgTable, null, 505, isOfflineMsg);
        }
    }

    /**
     * Handles the event when another account is the operator. Every added user gets manager
     * permissions; when that user is the current account, it also gets a personal notice and,
     * outside deputy mode, a stored group role of 1. Removed users mirror this, except that deputy
     * mode skips every role and permission change on removal.
     */
    private void setMsgData(ImSends imSends, boolean chating, long chatingId, int chatType, long apiTime, boolean isOfflineMsg) {
        final long from = imSends.getRecieverId();
        final long groupId = data.getContentId();
        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTable == null) {
            groupTable = new GroupTable();
        }

        // Returns before any notice or permission change when the event has no content.
        if (data.getContent() == null) {
            return;
        }
        // Computed once from the current account and from. It decides whether the stored role and
        // the removal permissions are changed.
        boolean myselfDeputy = DeputyManager.getInstance().isDeputy(getUserInfo.getId(), from);

        List<GroupUserInfoEntity> addList = data.getContent().getAddList();
        if (addList != null && !addList.isEmpty()) {
            //推送消息文本内容不一样
            for (int i = 0; i < addList.size(); i++) {
                GroupUserInfoEntity userInfoEntity = addList.get(i);
                // Only the entry that matches the current account produces a notice; every entry
                // still reaches upDateManagerPermission.
                if (userInfoEntity.getUserId() == getUserInfo.getId()) {
                    List<UserInfo> userInfoList = new ArrayList<>();
                    // The name shown is the operator's, resolved with the same
                    // remark-then-note-then-cached priority used in setMyOperation.
                    String remarkName = RemarkManager.getInstance().getRemarkName(data.getContent().getOperatorUser().getUserId());
                    String noteName = data.getContent().getOperatorUser().getNoteName();
                    String name = UserInfoCache.getInstance().getUserName(data.getContent().getOperatorUser().getUserId());
                    if (TextUtils.isEmpty(remarkName)) {
                        if (!TextUtils.isEmpty(noteName)) {
                            name = noteName;
                        }
                    } else {
                        name = remarkName;
                    }
                    UserInfo userInfo = new UserInfo(data.getOperationId(), name, name, remarkName, noteName, "");
                    userInfoList.add(userInfo);
                    //系统消息
                    String companies_content = HgApp.mContext.getString(R.string.group_manager_add_you, GroupManager.getInstance().formatUserName(data.getOperationId()).substring(0, GroupManager.getInstance().formatUserName(data.getOperationId()).length() - 1));
                    String content = HgApp.mContext.getString(R.string.group_manager_add_you, GroupManager.getInstance().formatUserName(name).substring(0, GroupManager.getInstance().formatUserName(name).length() - 1));
                    ImSystemRemarkModel imSystemJsonModel = new ImSystemRemarkModel(0, companies_content, userInfoList);
                    String imBody = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemJsonModel);
                    final ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance()
                            .build(groupId,
                                    imSends.getTime(),
                                    groupTable.getName(),
                                    groupTable.getAvatar(),
                                    content,
                                    chating,
                                    chatingId,
                                    chatType,
                                    imBody,
                                    imSends.getUniqueKey(),
                                    from,
                                    apiTime);

                    //刷新本地数据库群信息内的角色信息
                    if (!myselfDeputy) {
                        // Re-reads the group just before writing, so the save starts from the
                        // latest stored copy. That copy includes permissions that
                        // upDateManagerPermission stored for earlier entries of this loop.
                        groupTable = latestGroup(groupId, groupTable);
                        groupTable.setRole(1);
                        saveOrUpdateGroupTable(groupTable);
                        EventBusManager.GroupDisableSendMsg groupDisableSendMsg = new EventBusManager.GroupDisableSendMsg();
                        // Carries the keepSilence flag of the group that was just saved.
                        groupDisableSendMsg.setDisabled(groupTable.isKeepSilence());
                        EventBus.getDefault().post(groupDisableSendMsg);
                    }
                    // 通知
                    notice(groupId, chatMsgTable, imSends, data.getContentType(), isOfflineMsg);
                }
                //更新权限
                upDateManagerPermission(1, userInfoEntity.getUserId(), groupId);
            }
        }

        //移除
        List<GroupUserInfoEntity> addDeleteList = data.getContent().getRemoveList();
        // dbTable is read once before the loop and is used only for name and avatar in the deputy
        // branch.
        if (addDeleteList != null && !addDeleteList.isEmpty()) {
            //推送消息文本内容不一样
            GroupTable dbTable = DbManager.getInstance().getGroupById(groupId);
            for (int i = 0; i < data.getContent().getRemoveList().size(); i++) {
                GroupUserInfoEntity userInfoEntity = data.getContent().getRemoveList().get(i);
                if (userInfoEntity.getUserId() == getUserInfo.getId()) {
                    //清空群提醒草稿的未读数
                    DraftTable noticeDraft = DraftDao.getInstance().getDraft(groupId, 5, from);
                    // Only a draft with a positive notice count is rewritten, so a zero count
                    // causes no write.
                    if (noticeDraft != null && noticeDraft.getNoticeNum() > 0) {
                        noticeDraft.setNoticeNum(0);
                        DraftDao.getInstance().saveOrUpdate(noticeDraft);
                    }
                    // The removal notice is a fixed string with no names. It uses the build
                    // overload without imBody and without a unique key.
                    String content = AppContextHolder.getInstance().getContext().getString(R.string.group_manager_error);

                    final ChatMsgTable chatMsgTable;
                    if (!myselfDeputy) {
                        chatMsgTable = ChatMsgBuilder.getInstance()
                                .build(groupId,
                                        imSends.getTime(),
                                        groupTable.getName(),
                                        groupTable.getAvatar(),
                                        content,
                                        chating,
                                        chatingId,
                                        chatType,
                                        from,
                                        apiTime);
                        //将本地数据库本群管理员身份干掉
                        groupTable = latestGroup(groupId, groupTable);
                        // Sets every GroupUser entry that matches the current account to role 0,
                        // then sets the group-level role to 0 as well, before a single save.
                        ArrayList<GroupTable.GroupUser> users = groupTable.getImGroupUsers();
                        for (GroupTable.GroupUser groupUser : users) {
                            if (groupUser.getUserId() == getUserInfo.getId()) {
                                groupUser.setRole(0);
                            }
                        }
                        groupTable.setImGroupUsers(users);
                        groupTable.setRole(0);
                        saveOrUpdateGroupTable(groupTable);
                        EventBusManager.GroupDisableSendMsg groupDisableSendMsg = new EventBusManager.GroupDisableSendMsg();
                        groupDisableSendMsg.setDisabled(groupTable.isKeepSilence());
                        EventBus.getDefault().post(groupDisableSendMsg);
                    } else {
                        // Deputy mode only builds the notice, taking name and avatar from dbTable,
                        // and writes no group data.
                        chatMsgTable = ChatMsgBuilder.getInstance()
                                .build(groupId,
                                        imSends.getTime(),
                                        dbTable.getName(),
                                        dbTable.getAvatar(),
                                        content,
                                        chating,
                                        chatingId,
                                        chatType,
                                        from,
                                        apiTime);
                    }

                    // 通知
                    notice(groupId, chatMsgTable, imSends, data.getContentType(), isOfflineMsg);
                }
                //更新权限
                if (!myselfDeputy) {
                    // Removed permissions are dropped only outside deputy mode, whereas the add
                    // path grants them in both modes.
                    upDateManagerPermission(0, userInfoEntity.getUserId(), groupId);
                }
            }
        }
    }

    /**
     * Edits the stored permission list of one group for one user. Role 1 appends an entry granting
     * four flags, and any other role removes that user's first entry. The table is read fresh by
     * groupId, so edits saved earlier are kept, and nothing happens when the group is not stored.
     */
    public void upDateManagerPermission(int role, final long userId, final long groupId) {
        //更新权限   扰民、禁言、删群成员、邀请进群
        GroupTable table = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (table == null) {
            return;
        }
        ArrayList<ModifyPermissionParam> permissions = table.getGroupPermissions();
        // Appends without checking for an existing entry. Granting the same user twice leaves two
        // entries, and a later removal drops only the first one.
        if (role == 1) {
            ModifyPermissionParam param = new ModifyPermissionParam();
            param.setNoticePermission(true);
            param.setDisableSendMsgPermission(true);
            param.setDeleteUserPermission(true);
            param.setAddUserPermission(true);
            param.setGroupId(groupId);
            param.setUserId(userId);
            permissions.add(param);
            table.setGroupPermissions(permissions);
            saveOrUpdateGroupTable(table);
        } else {
            // Saves only when a match is found. The break after the first removal also keeps the
            // loop from stepping past the element that remove shifts into index i.
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getUserId() == userId) {
                    permissions.remove(i);
                    table.setGroupPermissions(permissions);
                    saveOrUpdateGroupTable(table);
                    break;
                }
            }
        }
    }

    /** The group as it is stored now, or {@code fallback} when it is not stored. */
    private GroupTable latestGroup(long groupId, GroupTable fallback) {
        GroupTable latest = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        return latest != null ? latest : fallback;
    }

    /**
     * This is the single write path for GroupTable used by every role and permission update in
     * this class.
     */
    private void saveOrUpdateGroupTable(GroupTable groupTable) {
        DbManager.getInstance().saveOrUpdate(groupTable);
    }
}
