package com.pelnono.hugou.model.entity;

import java.util.List;

/**
 * The content of a message-sync system event (delete or read on another device): the chat, the
 * account it happened on (recieverId), whether whole chats (contentType 0) or the listed messages
 * (1) go, and whether it came in an offline batch.
 */
public class SystemMsgContent {
    private long chatId;
    private int chatType;
    private int contentType;
    private long recieverId;
    private List<UniqueKeyBean> uniqueKeys;
    private boolean offline;

    public long getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getContentType() {
        return contentType;
    }

    public long getRecieverId() {
        return recieverId;
    }

    public List<UniqueKeyBean> getUniqueKeys() {
        return uniqueKeys;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }
}
