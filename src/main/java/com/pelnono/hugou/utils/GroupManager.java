package com.pelnono.hugou.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.GroupTableCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupAddGroupUserEntity;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.model.param.TransferGroupParam;
import com.pelnono.hugou.presenter.activity.CertificationActivity;
import com.pelnono.hugou.presenter.activity.SelectTransferGroupActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups and the user names in group tips. A tip names a user either by display name, in
 * quotes ("name"), or by id, "|id|" in quotes, which the chat resolves to the current name; the
 * separator forms end with "、", which the tip builders cut off after the last name.
 */
public class GroupManager {

    private static final GroupManager INSTANCE = new GroupManager();
    private static final String SEPARATOR = "、";
    private static final int TRANSFER_GROUP_CODE = 3;

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public String getName(String name) {
        return "\"" + name + "\"";
    }

    public String getName(long userId) {
        return "\"|" + userId + "|\"";
    }

    public String getDisplayName(String name) {
        return getName(name) + SEPARATOR;
    }

    public String getDisplayName(long userId) {
        return getName(userId) + SEPARATOR;
    }

    public String formatName(String name) {
        return getName(name);
    }

    public String formatUserTag(long userId) {
        return getName(userId);
    }

    public String formatNameWithSeparator(String name) {
        return getDisplayName(name);
    }

    public String formatUserTagWithSeparator(long userId) {
        return getDisplayName(userId);
    }

    public String formatUserName(String name) {
        return getDisplayName(name);
    }

    public String formatUserName(long userId) {
        return getDisplayName(userId);
    }

    /** Hands the stored group to the callback (a new blank one when none is stored). */
    public void loadGroup(long groupId, boolean fromServer, GroupTableCallback callback) {
        GroupTable table = DbManager.getInstance().getGroupById(groupId);
        if (table == null) {
            table = new GroupTable();
            table.setId(groupId);
        }
        if (callback != null) callback.success(table);
    }

    /** After the server let the user leave: the user is no longer among the group's members. */
    public void quitGroup(GetUserInfo user, long groupId, GroupTable group) {
        if (group == null || group.getId() != groupId) return;
        for (int i = group.getImGroupUsers().size() - 1; i >= 0; i--) {
            if (group.getImGroupUsers().get(i).getUserId() == user.getId()) group.getImGroupUsers().remove(i);
        }
    }

    /**
     * Dissolves the group; once the server took it, the user's location sharing in it ends and the
     * kept group is disabled (enabled type 102, dissolved) and handed to the callback.
     */
    public void dissolveGroup(GetUserInfo user, long groupId, GroupTable group, ResultCallback<GroupTable> callback) {
        GroupApi.getInstance().dismiss(groupId, new CommonCallback<CommonEntity<Boolean>>() {
            @Override
            public void onSuccess(CommonEntity<Boolean> entity, String message) {
                if (!entity.isSuccess()) {
                    onError(entity.getMessage());
                    return;
                }
                onGroupDismissed(user, groupId, group);
                group.setEnabled(false);
                group.setEnabledType(102);
                DbManager.getInstance().saveOrUpdate(group);
                callback.callBack(group);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /**
     * After the group was dissolved: a location sharing kept for its chat (type 5) ends, the
     * user's own with the leave command (3) to the group, and the open map is told.
     */
    public void onGroupDismissed(GetUserInfo user, long groupId, GroupTable group) {
        MapShareTable share = MapShareDao.getInstance().getMapShare(groupId, 5);
        if (share == null) return;
        if (share.isMySharing()) {
            ChatInputManager.getInstance().sendMapShareMessage(3, groupId, 5,
                    new ImUser(user.getId(), user.getNickName(), user.getAvatar()), new ImUser(groupId, group.getName(), group.getAvatar()));
        }
        MapShareDao.getInstance().deleteMapShare(groupId, 5);
        EventBus.getDefault().post(new EventBusManager.GroupErrorForMapSharing());
    }

    /**
     * Upgrades a group that is not of type 1 to one: a user who is not certified (type 1) is
     * offered the certification instead; once the server took it, the kept group is of type 1.
     */
    public void handleGroupType(Activity activity, GetUserInfo user, long groupId, GroupTable group) {
        if (PreferenceUtils.getUserType() != 1) {
            new ConfirmDialog(activity, activity.getString(R.string.pop_title_normal), activity.getString(R.string.tip_up_group),
                    activity.getString(R.string.my_certification), () -> CertificationActivity.startActivity(activity))
                    .show(activity.getWindow().getDecorView());
            return;
        }
        GroupApi.getInstance().upType(groupId, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String message) {
                if (!status.isSuccess()) {
                    onError(status.getMessage());
                    return;
                }
                group.setType(1);
                DbManager.getInstance().saveOrUpdate(group);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Makes a group of the picked contacts, named after the user and the first five of them
     * (cut to 14 characters); once the server made it, the user owns the kept group and its chat
     * opens (with isBackHome, going back from it leads home).
     */
    public void createGroup(Activity activity, List<ContactEntity> contacts, boolean isBackHome, GetUserInfo user) {
        List<GroupTable.GroupUser> members = new ArrayList<>();
        StringBuilder name = new StringBuilder(user.getNickName() == null ? "" : user.getNickName());
        for (ContactEntity contact : contacts) {
            String nickName = TextUtils.isEmpty(contact.getNickName()) ? contact.getName() : contact.getNickName();
            GroupTable.GroupUser member = new GroupTable.GroupUser();
            member.setUserId(contact.getId());
            member.setNickName(nickName);
            member.setAvatar(contact.getAvatar());
            members.add(member);
            if (members.size() <= 5) name.append(SEPARATOR).append(nickName);
        }
        String groupName = name.length() > 14 ? name.substring(0, 14) + "..." : name.toString();
        GroupApi.getInstance().create(members, groupName, new CommonCallback<CommonEntity<GroupTable>>() {
            @Override
            public void onSuccess(CommonEntity<GroupTable> entity, String message) {
                if (!entity.isSuccess() || entity.getData() == null) {
                    onError(entity.getMessage());
                    return;
                }
                GroupTable group = entity.getData();
                group.setRole(2);
                DbManager.getInstance().saveOrUpdate(group);
                ChatActivity.startActivity(activity, group.getId(), group.getName(), group.getAvatar(), 5, isBackHome);
                activity.finish();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /**
     * Mutes the chat (isDisturb) or lets it alert again, for the account (deputy id) that holds it;
     * once the server took it, the chat's conversation row keeps it and the callback is told.
     */
    public void setDeputy(long chatId, int chatType, long deputyId, boolean isDisturb, BooleanCallback callback) {
        DisturbConfigParam param = DisturbConfigParam.builder().RecieverId(deputyId).ObjectId(chatId)
                .ObjectType(chatType == 5 ? 1 : 0).OperationType(isDisturb ? 0 : 1).build();
        ContactsApi.getInstance().setDisturbStick(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String message) {
                if (!status.isSuccess()) {
                    onError(status.getMessage());
                    return;
                }
                MsgLogTable row = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, deputyId);
                if (row != null) {
                    row.setDistub(isDisturb);
                    MsgLogDao.getInstance().saveOrUpdate(row);
                }
                callback.callBack(true);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /** Whether the group is stored here. */
    public boolean isGroupExist(long groupId) {
        return DbManager.getInstance().getGroupById(groupId) != null;
    }

    /** Whether the stored group is still in use (not dissolved, left or removed from). */
    public boolean isGroupEnabled(long groupId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        return group != null && group.isEnabled();
    }

    /** Asks the server to add the contacts to the group; the callback runs once the server took them. */
    public void addGroupMembers(Activity activity, java.util.ArrayList<ContactEntity> contacts, long groupId, ConfirmCallback callback) {
        java.util.ArrayList<Long> ids = new java.util.ArrayList<>();
        for (ContactEntity contact : contacts) {
            ids.add(contact.getId());
        }
        GroupApi.getInstance().addUser(groupId, ids, new CommonCallback<CommonEntity<GroupAddGroupUserEntity>>() {
            @Override
            public void onSuccess(CommonEntity<GroupAddGroupUserEntity> result, String method) {
                if (result.isSuccess()) {
                    callback.callBack();
                } else {
                    ToastUtils.showError(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /** Makes a group of the user and the invited contacts (each as {UserId}), named after them. */
    public void inviteMembers(Activity activity, java.util.List<ContactEntity> invites, GetUserInfo user) {
        java.util.List<java.util.Map<String, Object>> users = new java.util.ArrayList<>();
        StringBuilder name = new StringBuilder(user.getNickName() == null ? "" : user.getNickName());
        for (ContactEntity contact : invites) {
            users.add(java.util.Collections.singletonMap("UserId", contact.getId()));
            name.append(name.length() == 0 ? "" : ", ").append(contact.getName());
        }
        GroupApi.getInstance().create(users, name.toString(), new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String method) {
                if (!status.isSuccess()) ToastUtils.showError(status.getMessage());
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        });
    }

    /** Whether the user created the stored group. */
    public boolean isGroupCreator(long groupId, long userId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        return group != null && group.getCreator() == userId;
    }

    /** Whether the user owns the stored group (role 2 among its members). */
    public boolean isGroupOwner(long groupId, long userId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        if (group == null) return false;
        for (GroupTable.GroupUser member : group.getImGroupUsers()) {
            if (member.getUserId() == userId) return member.getRole() == 2;
        }
        return false;
    }

    /** Whether the user is an admin of the stored group (role 1 among its members). */
    public boolean isGroupAdmin(long groupId, long userId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        if (group == null) return false;
        for (GroupTable.GroupUser member : group.getImGroupUsers()) {
            if (member.getUserId() == userId) return member.getRole() == 1;
        }
        return false;
    }

    /** What the owner let this admin do in the stored group; nothing when no permissions are kept for the user. */
    public ModifyPermissionParam getModifyPermission(long groupId, long userId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        if (group != null) {
            for (ModifyPermissionParam permission : group.getGroupPermissions()) {
                if (permission.getUserId() == userId) return permission;
            }
        }
        return new ModifyPermissionParam();
    }

    /**
     * Whether the signed-in user may not send in the stored group: the group's owner (role 2) and admins
     * (role 1) always may; others not while the whole group is silenced or they are silenced themselves.
     */
    public boolean isSendDisabled(long groupId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        if (group == null || group.getRole() == 1 || group.getRole() == 2) return false;
        if (group.isKeepSilence()) return true;
        for (GroupTable.GroupUser member : group.getImGroupUsers()) {
            if (member.getUserId() == PreferenceUtils.getUserId()) return member.isKeepSilence();
        }
        return false;
    }

    /** The stored group's name, or "" when the group is not stored here. */
    public String getGroupName(long groupId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        return group == null || group.getName() == null ? "" : group.getName();
    }

    /** The member's note name in the group, or "" when the member set none. */
    public String getGroupNickName(GroupTable group, long userId) {
        if (group == null) return "";
        for (GroupTable.GroupUser member : group.getImGroupUsers()) {
            if (member.getUserId() == userId) return member.getNoteName() == null ? "" : member.getNoteName();
        }
        return "";
    }

    /** The stored group's avatar, or "" when the group is not stored here. */
    public String getGroupAvatar(long groupId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        return group == null || group.getAvatar() == null ? "" : group.getAvatar();
    }

    /** Opens the picking of the member to whom the group goes: its members but the user. */
    public void transferGroup(Activity activity, GroupTable group) {
        List<ContactEntity> members = new ArrayList<>();
        for (ContactEntity member : UserListUtils.toContactList(group.getImGroupUsers())) {
            if (member.getId() != PreferenceUtils.getUserId()) members.add(member);
        }
        SelectTransferGroupActivity.startActivity(activity, members, TRANSFER_GROUP_CODE, group.getId());
    }

    /**
     * Makes the picked member the group's owner; once the server took it, the kept group shows
     * the new owner and the user as a member, and the picking screen closes with OK.
     */
    public void transferGroup(Activity activity, long groupId, ContactEntity to, String password) {
        TransferGroupParam param = new TransferGroupParam();
        param.setGroupId(groupId);
        param.setUserId(to.getId());
        param.setSecurityPassword(password);
        GroupApi.getInstance().transferGroup(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (!status.isSuccess()) {
                    ToastUtils.showError(status.getMessage());
                    return;
                }
                GroupTable group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
                if (group != null) {
                    group.setRole(0);
                    for (GroupTable.GroupUser user : group.getImGroupUsers()) {
                        if (user.getUserId() == to.getId()) user.setRole(2);
                        else if (user.getUserId() == PreferenceUtils.getUserId()) user.setRole(0);
                    }
                    DbManager.getInstance().saveOrUpdate(group);
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }
}
