package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/**
 * Content of the multi-account invite, release and transfer events: the account it concerns,
 * its key and code.
 */
public class NewMultiAccountModel {
    private long UserId;
    private String Key;
    private String Code;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
