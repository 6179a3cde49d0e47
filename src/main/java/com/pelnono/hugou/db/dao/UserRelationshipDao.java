package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.List;

/** The user's friends (UserRelationshipTable), keyed by the friend's IM id. */
public class UserRelationshipDao extends BaseDao {
    private static final UserRelationshipDao INSTANCE = new UserRelationshipDao();

    public static UserRelationshipDao getInstance() {
        return INSTANCE;
    }

    public UserRelationshipTable findById(long id) {
        return getQueryById(UserRelationshipTable.class, id);
    }

    public List<UserRelationshipTable> queryAll() {
        return getQueryAll(UserRelationshipTable.class);
    }

    /** The user's friends (role type 0), the user's own row left out. */
    public List<UserRelationshipTable> getFriends() {
        return getQueryByWhere(UserRelationshipTable.class, "RoleType=? AND Id<>?", 0, PreferenceUtils.getUserId());
    }

    /** The relationships of role type 5, strangers. */
    public List<UserRelationshipTable> getStrangers() {
        return getQueryByWhere(UserRelationshipTable.class, "RoleType=?", 5);
    }

    public void deleteById(long id) {
        deleteByFiled(UserRelationshipTable.class, "Id", id);
    }

    /** The signed-in user's own row, or null. */
    public UserRelationshipTable getCurrent() {
        return findById(PreferenceUtils.getUserId());
    }
}
