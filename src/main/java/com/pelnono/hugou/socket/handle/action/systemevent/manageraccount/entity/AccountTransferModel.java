/*
 * Transfer-in payload that pairs a user id with a code string, through plain getters and setters
 * with no checks.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/**
 * 多账号转入功能
 */
public class AccountTransferModel {
    private long UserId;
    private String Code;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

}
