package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.model.entity.GetUserByKey;
import com.pelnono.hugou.model.enumconstants.RoleType;
import com.pelnono.hugou.model.param.AddUserRelationshipParam;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.imbase.group.AlertCache;
import com.pelnono.imbase.model.param.RoleConfig;

/**
 * The remark names the user gives contacts (kept in the preferences "remark", by user id) and
 * whether a user is a friend: a friend has a relationship row of role type 0.
 */
public class RemarkManager {

    private static final RemarkManager INSTANCE = new RemarkManager();
    private static final int ROLE_FRIEND = 0;
    private static final int ROLE_BLACK = 7;

    public static RemarkManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences store() {
        return PreferenceUtils.getPreferences("remark");
    }

    public void saveRemark(String remark, long userId) {
        store().edit().putString(String.valueOf(userId), remark == null ? "" : remark).apply();
    }

    /** The remark name of the user, or "" when none was given. */
    public String getRemark(long userId) {
        return store().getString(String.valueOf(userId), "");
    }

    public String getRemarkName(long userId) {
        return getRemark(userId);
    }

    /** The remark name of the user, or the given name when none was given. */
    public String getRemarkName(String name, long userId) {
        return hasRemark(userId) ? getRemark(userId) : name;
    }

    public boolean hasRemark(long userId) {
        return !getRemark(userId).isEmpty();
    }

    /** Forgets the remark of a user whose relationship changed, so it is not shown again. */
    public void refresh(long userId) {
        if (!isFriend(userId)) {
            store().edit().remove(String.valueOf(userId)).apply();
        }
    }

    /** Marks the user as starred (followed) or not once the server took the change; kept in the preferences "star". */
    public void updateFollowState(boolean starred, long userId) {
        PreferenceUtils.getPreferences("star").edit().putBoolean(String.valueOf(userId), starred).apply();
    }

    /** Whether the user is starred, as updateFollowState last kept it. */
    public boolean isStarred(long userId) {
        return PreferenceUtils.getPreferences("star").getBoolean(String.valueOf(userId), false);
    }

    public boolean isFriend(long userId) {
        UserRelationshipTable table = DbManager.getInstance().getQueryById(UserRelationshipTable.class, userId);
        return table != null && table.getRoleType() == ROLE_FRIEND;
    }

    public boolean isStranger(long userId) {
        return !isFriend(userId);
    }

    /** Whether the user's relationship row is not in the friend state (its Type is not 0). */
    public boolean isRejected(long userId) {
        UserRelationshipTable table = DbManager.getInstance().getQueryById(UserRelationshipTable.class, userId);
        return table != null && table.getType() != 0;
    }

    /**
     * Readies the role config for adding the user as a friend: settings kept for another user are
     * cleared, and a stranger starts with both moment-visibility switches off.
     */
    public void prepareAddFriend(Activity activity, long userId, RoleConfig roleConfig) {
        if (roleConfig.getUserId() != userId) roleConfig.resetVal();
        roleConfig.setUserId(userId);
        if (!isFriend(userId) && !isBlack(userId)) {
            roleConfig.setNoSeeMe(false);
            roleConfig.setNoSeeHe(false);
        }
    }

    /**
     * Fills the role config with the user's relationship as the role screen shows it: the
     * moment-visibility switches and the role of its role type (a block, 7, counts as 5); with no
     * relationship the config starts empty.
     */
    public void initRoleConfig(Activity activity, long userId, RoleConfig roleConfig) {
        UserRelationshipTable table = UserRelationshipDao.getInstance().findById(userId);
        if (table == null) {
            roleConfig.resetVal();
            return;
        }
        roleConfig.setNoSeeHe(table.isActivityNoSeeHe());
        roleConfig.setNoSeeMe(table.isActivityNoHeSee());
        RoleConfig role = AlertCache.Companion.getInstance().findRoleConfig(activity, table.getRoleType());
        if (role != null) {
            roleConfig.setRoleId(role.getRoleId());
            roleConfig.setRoleName(role.getRoleName());
            roleConfig.setParentRoleId(role.getParentRoleId());
            roleConfig.setRoleType(table.getRoleType() == ROLE_BLACK ? 5 : table.getRoleType());
        }
    }

    /** Stars the user on the server; the callback runs once the server took it. */
    public void follow(long userId, ConfirmCallback callback) {
        ContactsApi.getInstance().followFriend(userId, told(success -> callback.callBack()));
    }

    public void unfollow(long userId, ConfirmCallback callback) {
        ContactsApi.getInstance().removeConcerns(userId, told(success -> callback.callBack()));
    }

    /**
     * Sets the relationship (its role type: a friend 0, a block 7...) on the server, then keeps it
     * as the user's relationship row.
     */
    public void addRelationship(AddUserRelationshipParam param, ResultCallback<Boolean> callback) {
        ContactsApi.getInstance().addUserRelationship(param, told(success -> {
            UserRelationshipTable row = UserRelationshipDao.getInstance().findById(param.getFriendId());
            if (row == null) {
                row = new UserRelationshipTable();
                row.setId(param.getFriendId());
            }
            row.setRoleType(param.getRoleType());
            DbManager.getInstance().saveOrUpdate(row);
            refresh(param.getFriendId());
            callback.callBack(true);
        }));
    }

    /** Ends the relationship on the server, then drops the user's relationship row and remark. */
    public void deleteRelationship(long userId, ResultCallback<Boolean> callback) {
        ContactsApi.getInstance().deleteUserRelationship(userId, told(success -> {
            UserRelationshipDao.getInstance().deleteById(userId);
            refresh(userId);
            callback.callBack(true);
        }));
    }

    /** The account found by this number or code, or null when none matches or the search fails. */
    public void searchUserByKey(String key, ResultCallback<GetUserByKey> callback) {
        UserApi.getInstance().getUserByKey(key, new CommonCallback<CommonEntity<GetUserByKey>>() {
            @Override
            public void onSuccess(CommonEntity<GetUserByKey> result, String method) {
                callback.callBack(result.isSuccess() ? result.getData() : null);
            }

            @Override
            public void onError(String message) {
                callback.callBack(null);
            }
        });
    }

    /** Runs the action when the server took the change; else shows why. */
    private static CommonCallback<ServerStatus> told(ResultCallback<Boolean> action) {
        return new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String method) {
                if (status.isSuccess()) {
                    action.callBack(true);
                } else {
                    ToastUtils.showError(status.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message);
            }
        };
    }

    /** Whether the user's relationship row is in the blacklist role (7). */
    public boolean isBlack(long userId) {
        UserRelationshipTable table = DbManager.getInstance().getQueryById(UserRelationshipTable.class, userId);
        return table != null && table.getRoleType() == ROLE_BLACK;
    }

    /** Whether the user's relationship row is in the hidden role (8, pending relation). */
    public boolean isHidden(long userId) {
        UserRelationshipTable table = DbManager.getInstance().getQueryById(UserRelationshipTable.class, userId);
        return table != null && table.getRoleType() == RoleType.HIDE.getType();
    }

    /** The name of the role the user's relationship row is in, "" without a row. */
    public String getRoleName(long userId) {
        UserRelationshipTable table = DbManager.getInstance().getQueryById(UserRelationshipTable.class, userId);
        return table == null ? "" : RoleType.getMessage(table.getRoleType());
    }

    /** Whether the chat with the user is blocked: the same blacklist relationship, told with one tip (whoblack_tip). */
    public boolean isBlockedBy(long userId) {
        return isBlack(userId);
    }
}
