/*
 * Describes one chat message as sent or received. It holds routing data, a from user and a to
 * target, a body that is either text or shared map content, and flags such as @ mention and burn
 * after reading. It also carries a group message type, a server time, a receiver id and a send
 * time. The send time is kept as a string and read back as a long. turnFromTo swaps the two ends
 * so a message can be addressed back the other way.
 */
package com.pelnono.hugou.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.im.model.ImMapShareContent;

import java.io.Serializable;

public class ImSends implements Serializable {

    private int subCmd;

    /**
     * chatType and groupType are plain ints whose meanings are set elsewhere, and both read 0 when
     * never set.
     */
    private int chatType;//聊天类型

    private boolean isAtPrivate;//@提醒

    private String message;

    private ImMapShareContent content;

    /**
     * from and to have different types, ImUser and ImTo, so they cannot be swapped by plain
     * assignment. turnFromTo handles that.
     */
    private ImUser from;

    private ImTo to;

    private String uniqueKey;

    private String msgType; //消息类型

    private ImRemarkModel remark;//推送的需要展示的信息

    private boolean isFire;//是否是阅后即焚

    private int groupType; //群消息的类型

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * The value -1 marks a receiver id that was never set.
     */
    private long recieverId = -1;

    public long getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(long recieverId) {
        this.recieverId = recieverId;
    }

    public ImMapShareContent getContent() {
        return content;
    }

    public void setContent(ImMapShareContent content) {
        this.content = content;
    }

    public int getSubCmd() {
        return subCmd;
    }

    public void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    public ImUser getFrom() {
        return from;
    }

    public void setFrom(ImUser from) {
        this.from = from;
    }

    public ImTo getTo() {
        return to;
    }

    public void setTo(ImTo to) {
        this.to = to;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setRemark(ImRemarkModel remark) {
        this.remark = remark;
    }

    public ImRemarkModel getRemark() {
        return remark;
    }

    public boolean isFire() {
        return isFire;
    }

    public void setFire(boolean fire) {
        isFire = fire;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public boolean isAtPrivate() {
        return isAtPrivate;
    }

    public void setAtPrivate(boolean atPrivate) {
        isAtPrivate = atPrivate;
    }

    /**
     * The time is stored as text, while getTime exposes it as a number.
     */
    private String time;

    /**
     * A null or empty string gives 0. Otherwise the text is parsed as a decimal long, so "42"
     * gives 42L. Non-numeric text such as "12a" throws NumberFormatException.
     */
    public long getTime() {
        if (TextUtils.isEmpty(time)) return 0;
        return Long.parseLong(time);
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Swaps sender and receiver by a JSON round trip. Each side is serialised and read back as the
     * other side's class, so only fields whose JSON names match carry over, and both ends become
     * new objects.
     */
    public void turnFromTo() {

        // Both conversions are built from the old values before either field is changed. Assigning
        // first would make the second conversion read the new value.
        ImTo tmpTo = GsonUtils.fromJson(GsonUtils.toJson(from), ImTo.class);

        ImUser tmpFrom = GsonUtils.fromJson(GsonUtils.toJson(to), ImUser.class);

        to = tmpTo;
        from = tmpFrom;

    }

}
