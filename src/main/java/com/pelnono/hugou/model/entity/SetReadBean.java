package com.pelnono.hugou.model.entity;

/**
 * A chat whose messages were read on another device.
 */
public class SetReadBean {

    private long chatId;
    private int chatType;

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
