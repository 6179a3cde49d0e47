/*
 * Content of an outgoing transfer notice: one message string with its getter and setter.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/**
 * 转出通知
 */
public class AccountTransferNoticeModel {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
