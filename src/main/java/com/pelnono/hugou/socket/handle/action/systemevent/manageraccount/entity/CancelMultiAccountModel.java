package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/**
 * Content of the multi-account cancel events: the account whose binding ended.
 */
public class CancelMultiAccountModel {
    private long UserId;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
