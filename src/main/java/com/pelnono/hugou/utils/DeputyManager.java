package com.pelnono.hugou.utils;

import com.pelnono.hugou.db.dao.DeputyDao;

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
}
