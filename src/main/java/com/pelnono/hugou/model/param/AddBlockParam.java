/*
 * Request for blocking a user, carrying the user's id and a notice flag, both set through the
 * constructor.
 */
package com.pelnono.hugou.model.param;

public class AddBlockParam {

    /**
     * UserId : 3232
     * Notice : true
     */

    private long UserId;
    /**
     * This is a boxed Boolean, so it may be null; a caller that unboxes getNotice() then gets a
     * NullPointerException.
     */
    private Boolean Notice;

    public AddBlockParam(long userId, Boolean notice) {
        UserId = userId;
        Notice = notice;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public Boolean getNotice() {
        return Notice;
    }

    public void setNotice(Boolean notice) {
        Notice = notice;
    }
}
