package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.List;

/**
 * The IM tables of the older version (groups and the rows read by id), on the app database.
 */
public class DbManager extends BaseDao {

    private DbManager() {
    }

    private static class Holder {
        private static final DbManager instance = new DbManager();
    }

    public static DbManager getInstance() {
        return Holder.instance;
    }

    public GroupTable getGroupById(long groupId) {
        return getQueryById(GroupTable.class, groupId);
    }

    public GroupTable getGroup(long groupId) {
        return getGroupById(groupId);
    }

    /**
     * The group row as one account (main or deputy) sees it. Group rows are keyed by group id
     * alone, so every account of the device reads the same row.
     */
    public GroupTable getGroupByUser(long groupId, long userId) {
        return getGroupById(groupId);
    }

    public GroupTable getGroupForUser(long groupId, long userId) {
        return getGroupByUser(groupId, userId);
    }

    /** The stored groups of this group type that the signed-in user created. */
    public List<GroupTable> getMyCreateGroups(int type) {
        return getQueryByWhere(GroupTable.class, "Type=? AND Creator=?", type, PreferenceUtils.getUserId());
    }

    /** The stored groups of this group type that the signed-in user joined but did not create. */
    public List<GroupTable> getMyJoinGroups(int type) {
        return getQueryByWhere(GroupTable.class, "Type=? AND Creator!=?", type, PreferenceUtils.getUserId());
    }

    /** Takes the user out of the stored group's members. */
    public void deleteGroupUser(long groupId, long userId) {
        GroupTable group = getGroupById(groupId);
        if (group != null && group.getImGroupUsers() != null && group.getImGroupUsers().removeIf(user -> user.getUserId() == userId)) {
            saveOrUpdate(group);
        }
    }

    /** Sets the member's role (1 admin, 0 member) in the stored group. */
    public void updateUserRole(long groupId, long userId, int role) {
        GroupTable group = getGroupById(groupId);
        if (group == null || group.getImGroupUsers() == null) {
            return;
        }
        for (GroupTable.GroupUser user : group.getImGroupUsers()) {
            if (user.getUserId() == userId) {
                user.setRole(role);
                saveOrUpdate(group);
                return;
            }
        }
    }

    /** Whether the group's permission entry for the signed-in user lets this admin post notices. */
    public boolean hasAdminNoticeRight(GroupTable group) {
        ModifyPermissionParam permission = getMyPermission(group);
        return permission != null && permission.isNoticePermission();
    }

    /** Whether the group's permission entry for the signed-in user lets this admin mute members. */
    public boolean hasAdminDisableSendRight(GroupTable group) {
        ModifyPermissionParam permission = getMyPermission(group);
        return permission != null && permission.isDisableSendMsgPermission();
    }

    /** Whether the group's permission entry for the signed-in user lets this admin take in members (handle join requests). */
    public boolean canHandleApply(GroupTable group) {
        ModifyPermissionParam permission = getMyPermission(group);
        return permission != null && permission.isAddUserPermission();
    }

    /** Whether the signed-in user is silenced among the group's members. */
    public boolean isSilenced(GroupTable group) {
        if (group == null || group.getImGroupUsers() == null) return false;
        long me = PreferenceUtils.getUserId();
        for (GroupTable.GroupUser member : group.getImGroupUsers()) {
            if (member.getUserId() == me) return member.isKeepSilence();
        }
        return false;
    }

    /** The first of the group's permission entries that names the signed-in user. */
    private ModifyPermissionParam getMyPermission(GroupTable group) {
        if (group == null || group.getGroupPermissions() == null) return null;
        long me = PreferenceUtils.getUserId();
        for (ModifyPermissionParam permission : group.getGroupPermissions()) {
            if (permission != null && permission.getUserId() == me) return permission;
        }
        return null;
    }
}
