package com.pelnono.hugou.utils;

import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.GetUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names and avatars of the users the IM messages name, read from the stored user rows
 * (CommonUserTable) and kept in memory; a display name prefers the remark the user gave.
 */
public class UserInfoCache {

    private static final UserInfoCache INSTANCE = new UserInfoCache();

    private final Map<Long, CommonUserTable> users = new ConcurrentHashMap<>();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    public interface LoadUserCallback {
        void callback(List<GetUserInfo> users);
    }

    /** The user from memory or the stored rows, or null when the user is not known here. */
    public CommonUserTable getUserInfo(long userId) {
        CommonUserTable user = users.get(userId);
        if (user == null) {
            user = DbManager.getInstance().getQueryById(CommonUserTable.class, userId);
            if (user != null) users.put(userId, user);
        }
        return user;
    }

    public CommonUserTable getCachedUser(long userId) {
        return getUserInfo(userId);
    }

    public List<Long> getUncachedIds(List<Long> ids) {
        List<Long> missing = new ArrayList<>();
        for (Long id : ids) {
            if (getUserInfo(id) == null && !missing.contains(id)) missing.add(id);
        }
        return missing;
    }

    public List<Long> findMissingUsers(List<Long> ids) {
        return getUncachedIds(ids);
    }

    public String getAvatar(long userId) {
        CommonUserTable user = getUserInfo(userId);
        return user == null || user.getAvatar() == null ? "" : user.getAvatar();
    }

    public String getNickName(long userId) {
        CommonUserTable user = getUserInfo(userId);
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }

    /** The remark when the user has one, else the nick name. */
    public String getName(long userId) {
        String remark = RemarkManager.getInstance().getRemark(userId);
        return remark.isEmpty() ? getNickName(userId) : remark;
    }

    public String getUserName(long userId) {
        return getName(userId);
    }

    /** Hands the user to the callback when the user is known here; an unknown user is not. */
    public void loadUser(long userId, ResultCallback<CommonUserTable> callback) {
        CommonUserTable user = getUserInfo(userId);
        if (user != null) callback.callBack(user);
    }

    public void loadCommonUser(long userId, ResultCallback<CommonUserTable> callback) {
        loadUser(userId, callback);
    }

    public void getUser(long userId, ResultCallback<CommonUserTable> callback) {
        loadUser(userId, callback);
    }

    public void loadUserInfo(long userId, ResultCallback<CommonUserTable> callback) {
        loadUser(userId, callback);
    }

    /** The known users among the ids, in their order. */
    public void getUsers(List<Long> ids, ResultCallback<List<CommonUserTable>> callback) {
        List<CommonUserTable> found = new ArrayList<>();
        for (Long id : ids) {
            CommonUserTable user = getUserInfo(id);
            if (user != null) found.add(user);
        }
        callback.callBack(found);
    }

    public void fetchUsers(List<Long> ids, ResultCallback<List<CommonUserTable>> callback) {
        getUsers(ids, callback);
    }

    public void loadUsers(List<Long> ids, LoadUserCallback callback) {
        getUsers(ids, found -> {
            List<GetUserInfo> infos = new ArrayList<>();
            for (CommonUserTable user : found) {
                GetUserInfo info = new GetUserInfo();
                info.setId(user.getId());
                info.setNickName(user.getNickName());
                info.setAvatar(user.getAvatar());
                infos.add(info);
            }
            if (callback != null) callback.callback(infos);
        });
    }

    /** Reads every stored user row into memory and hands the users to the callback. */
    public void loadAll(LoadUserCallback callback) {
        List<Long> ids = new ArrayList<>();
        for (CommonUserTable user : DbManager.getInstance().getQueryAll(CommonUserTable.class)) {
            users.put(user.getId(), user);
            ids.add(user.getId());
        }
        loadUsers(ids, callback);
    }

    /** Drops what is kept in memory; the next read goes to the stored rows. */
    public void refresh() {
        users.clear();
    }

    public void clear() {
        users.clear();
    }
}
