/*
 * Generic holder for one sync record: int chat, command and sub-command codes, a payload of
 * caller-chosen type T, sender and receiver as string-keyed maps, and a unique key. It has no
 * logic; each field is only read and written through its plain getter and setter, with nothing
 * checked or defaulted beyond Java's zero and null.
 */
package com.pelnono.hugou.model.entity;

import java.util.Map;

/**
 * 同步信息
 */
public class SyncMySelfModel<T> {
    //聊天类型
    private int chatType;
    //cmd 类型
    private int cmdType;
    /**
     * Payload typed by the type argument T, so the same holder can carry different content types.
     */
    private T content;
    //发送者
    private Map<String, Object> imFrom;
    //接收者
    private  Map<String, Object> imTo;
    //子类型
    private int subCmd;
    //消息唯一标识
    private String uniqueKey;


    public int getChatType() {
        return chatType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public int getSubCmd() {
        return subCmd;
    }

    public T getContent() {
        return content;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by this object.
     */
    public Map<String, Object> getImFrom() {
        return imFrom;
    }

    public Map<String, Object> getImTo() {
        return imTo;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setImFrom(Map<String, Object> imFrom) {
        this.imFrom = imFrom;
    }

    public void setImTo(Map<String, Object> imTo) {
        this.imTo = imTo;
    }

    public void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
