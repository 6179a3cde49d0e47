/*
 * State for location-sharing settings: the MapShare record, the other user's info, chat and
 * content types, both ImUser ends, the ids of the chat object and the receiver, a server time, and
 * flags for chatting, online and deputy origin. It only stores values and derives no field from
 * another, so keeping them consistent is left to callers.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;

import java.io.Serializable;

/**
 * 共享设置实体封装类.
 */

public class ShareSetModel implements Serializable {
    /** 位置共享实体.**/
    private MapShare mapShare;
    /** 用户基本信息实体.**/
    private GetUserInfo userInfo;
    /**
     * The flags default to false until their setters run.
     */
    private boolean isChating;
    private boolean isOnline;
    /** 聊天类型.**/
    private int chatType;
    /**内容类型.**/
    private int contentType;
    /** 会话目标用户.**/
    private ImUser toUser;
    /** 发送方用户.**/
    private ImUser fromUser;
    /** 服务器时间.**/
    private long serverTime;
    /**
     * Stored as given and read back through isFromDeputy; nothing in this class sets it on its
     * own.
     */
    private boolean isFromDeputy;
    /** 会话目标用户id.**/
    private long chatObjId;
    /** 接收方用户id.**/
    private long recieverId;


    /**
     * Null until set; no getter in this class creates a default object.
     */
    public GetUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MapShare getMapShare() {
        return mapShare;
    }

    public void setMapShare(MapShare mapShare) {
        this.mapShare = mapShare;
    }

    public boolean isChating() {
        return isChating;
    }

    /**
     * The parameter name differs from the field, but this sets isChating.
     */
    public void setChating(boolean having) {
        isChating = having;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean line) {
        isOnline = line;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public ImUser getToUser() {
        return toUser;
    }

    public void setToUser(ImUser toUser) {
        this.toUser = toUser;
    }

    public ImUser getFromUser() {
        return fromUser;
    }

    public void setFromUser(ImUser fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Stored as given; this class does not fix its time unit.
     */
    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isFromDeputy() {
        return isFromDeputy;
    }

    public void setFromDeputy(boolean fromDeputy) {
        isFromDeputy = fromDeputy;
    }

    public long getChatObjId() {
        return chatObjId;
    }

    public void setChatObjId(long chatObjId) {
        this.chatObjId = chatObjId;
    }

    /**
     * The field and its accessors keep the spelling recieverId, so search for that form when
     * tracing uses.
     */
    public long getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(long recieverId) {
        this.recieverId = recieverId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
