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

    public void deleteById(long id) {
        deleteByFiled(UserRelationshipTable.class, "Id", id);
    }

    /** The signed-in user's own row, or null. */
    public UserRelationshipTable getCurrent() {
        return findById(PreferenceUtils.getUserId());
    }
}
