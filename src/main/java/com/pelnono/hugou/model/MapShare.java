/*
 * Describes one map share message. It holds a sub-command, the chat type, server and send times, a
 * receiver id, the shared map content, sender and target users, a unique key and a content type.
 */
package com.pelnono.hugou.model;

import com.pelnono.im.model.ImMapShareContent;

import java.io.Serializable;

public class MapShare implements Serializable {

    private int subCmd;

    private int chatType;

    private long serverTime;

    /**
     * The value -1 marks a receiver id that was never set.
     */
    private long recieverId = -1;

    private ImMapShareContent content;

    private ImUser from;

    /**
     * Both ends are ImUser here, while ImSends types its target as ImTo.
     */
    private ImUser to;

    private String uniqueKey;

    /**
     * time is a long here, while ImSends keeps its time as a string and parses it on read.
     */
    private long time;

    /**
     * The fixed serialVersionUID lets Java deserialization accept saved instances after compatible
     * field changes, where a computed one would differ and fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4785336403130735736L;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setContent(ImMapShareContent content) {
        this.content = content;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setFrom(ImUser from) {
        this.from = from;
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

    public ImMapShareContent getContent() {
        return content;
    }

    public int getSubCmd() {
        return subCmd;
    }

    public void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    /**
     * contentType is a primitive and reads 0 until set.
     */
    private int contentType;


    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

}
