package com.pelnono.hugou.utils;

import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;

import java.util.List;

/**
 * Whether a user id is one of the deputy accounts of the signed-in main account.
 */
public class DeputyManager {

    private static final DeputyManager INSTANCE = new DeputyManager();

    public static DeputyManager getInstance() {
        return INSTANCE;
    }

    public boolean isDeputy(long mainUserId, long userId) {
        return userId != mainUserId && DeputyDao.getInstance().getDeputy(userId, mainUserId) != null;
    }

    /** Whether the owner is any deputy account kept on this device. */
    public boolean isDeputyOwner(long ownerId) {
        return DeputyDao.getInstance().getById(ownerId) != null;
    }

    /** The deputy accounts kept on this device for the user as main account. */
    public List<DeputyTable> queryDeputies(GetUserInfo user) {
        return DeputyDao.getInstance().getQueryByWhere(DeputyTable.class, "ParentId=?", user.getId());
    }
}
