/*
 * Bundles the context for sending a shared location in a chat: the chat type, the message type,
 * and the sending and receiving ImUser.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.ImUser;

import java.io.Serializable;

/**
 * 分享位置实体封装类.
 */
public class ShareLocationModel implements Serializable {
    /**
     * 聊天类型.
     */
    private int chatType;
    /**
     * 发送方.
     */
    private ImUser fromUser;
    /**
     * 接收方.
     */
    private ImUser toUser;
    /**
     * 消息类型.
     */
    private int msgType;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Both user fields are null until set, and nothing here checks that they differ.
     */
    public ImUser getFromUser() {
        return fromUser;
    }

    public void setFromUser(ImUser fromUser) {
        this.fromUser = fromUser;
    }

    public ImUser getToUser() {
        return toUser;
    }

    public void setToUser(ImUser toUser) {
        this.toUser = toUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
