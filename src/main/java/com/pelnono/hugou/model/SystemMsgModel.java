/*
 * Holds one system message as a plain mutable bean: sender and receiver descriptors as
 * string-keyed maps, a payload of the generic type T, a unique key, a server time and integer
 * codes for chat, command, target and sub-command. Every method only reads or writes one field
 * with no checks, so callers own any validation.
 */
package com.pelnono.hugou.model;

import java.util.Map;

/**
 * 系统消息
 */
public class SystemMsgModel<T> {

    /**
     * Sender descriptor as loose key/value pairs; this class requires no keys, and the map stays
     * null until set.
     */
    private Map<String, Object> imFrom;
    private Map<String, Object> imTo;
    private String uniqueKey;
    /**
     * Payload whose concrete type is fixed by T where the model is declared.
     */
    private T content;
    private long serverTime;
    private int chatType;
    private int cmdType; //1 是代表自定义消息 0 默认消息
    private int toType;
    private int subCmd;
    /**
     * Starts at -1, not 0, so -1 means no receiver id was set; code that tests for a set id must
     * compare against -1.
     */
    private long recieverId = -1;       //如果为分身消息,则该字段为分身id

    public Map<String, Object> getImFrom() {
        return imFrom;
    }

    public void setImFrom(Map<String, Object> imFrom) {
        this.imFrom = imFrom;
    }

    public Map<String, Object> getImTo() {
        return imTo;
    }

    public void setImTo(Map<String, Object> imTo) {
        this.imTo = imTo;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public int getSubCmd() {
        return subCmd;
    }

    public void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }


    public long getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(long recieverId) {
        this.recieverId = recieverId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }


    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
