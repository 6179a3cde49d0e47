package com.pelnono.hugou.utils;

import android.app.Activity;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.GroupTableCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupAddGroupUserEntity;
import com.pelnono.hugou.model.param.TransferGroupParam;

/**
 * Groups and the user names in group tips. A tip names a user either by display name, in
 * quotes ("name"), or by id, "|id|" in quotes, which the chat resolves to the current name; the
 * separator forms end with "、", which the tip builders cut off after the last name.
 */
public class GroupManager {

    private static final GroupManager INSTANCE = new GroupManager();
    private static final String SEPARATOR = "、";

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
