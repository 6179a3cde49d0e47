/*
 * Pairs a user id with the same link-message flag that ModifyAccountConfigEntity carries, read
 * through isLinkMessage.
 */
package com.pelnono.hugou.model.param;

public class SetLinkMessageParam {
    private long UserId;
    private boolean LinkMessage;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isLinkMessage() {
        return LinkMessage;
    }

    public void setLinkMessage(boolean linkMessage) {
        LinkMessage = linkMessage;
    }
}
