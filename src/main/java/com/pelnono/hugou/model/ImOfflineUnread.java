/*
 * Gives the unread count for one chat, with the chat id and type, the server time and a receiver
 * id.
 */
package com.pelnono.hugou.model;

/**
 * 离线消息未读数
 */
public class ImOfflineUnread {
    private long chatId;
    private int chatType;
    /**
     * number is a primitive int, so a chat that was never set reads 0 unread.
     */
    private int number;
    private long serverTime;
    /**
     * The value -1 marks a receiver id that was never set.
     */
    private long recieverId = -1;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(long recieverId) {
        this.recieverId = recieverId;
    }
}
