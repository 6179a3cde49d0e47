package com.pelnono.hugou.model.entity;

/** One reason the account cannot be cancelled yet: its type and the account it concerns. */
public class CancellationAccountBean {
    private int type;
    private long userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
