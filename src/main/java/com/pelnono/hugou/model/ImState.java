/*
 * Carries a typing or input state between two users. It holds a status type, the content with the
 * input status, the speaker and the other party, both ImUser, and the chat type.
 */
package com.pelnono.hugou.model;

import java.io.Serializable;

public class ImState implements Serializable {
    /**
     * statusType and chatType read 0 until they are set.
     */
    private int statusType;
    /**
     * content is null until setContent is called, so check it before calling
     * getContent().getInputType().
     */
    private ImStateContent content;
    private ImUser from;   //发言者
    private ImUser to;    //被聊人
    private int chatType;

    public void setContent(ImStateContent content) {
        this.content = content;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setFrom(ImUser from) {
        this.from = from;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setTo(ImUser to) {
        this.to = to;
    }

    public ImUser getFrom() {
        return from;
    }

    public ImUser getTo() {
        return to;
    }

    public int getChatType() {
        return chatType;
    }

    public ImStateContent getContent() {
        return content;
    }

    public int getStatusType() {
        return statusType;
    }
}
