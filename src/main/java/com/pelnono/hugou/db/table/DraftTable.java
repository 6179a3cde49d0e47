/*
 * A per-chat draft row that saves unsent text together with the chat type, the owning deputy id,
 * @-mention state, notice and trends counters, a dynamic number, a notice expiry time, and UI
 * flags. The chat id is the key, so each chat holds one draft. The mention collections are stored
 * inside the row.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.imbase.model.entity.AtUserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Table("draft")
public class DraftTable {

    /**
     * The caller assigns the key. Saving a second draft for the same ChatId targets the same key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long ChatId;
    private String DraftContent;
    private int ChatType;
    /**
     * -1 is the default when no deputy id has been set.
     */
    private long deputyId = -1l;
    private boolean isShowAt;
    private boolean isShowAtAll;
    private boolean isClone; //是否转发的草稿
    /**
     * atNum starts as null, while atTemp and atList start as empty collections. Callers that read
     * atNum must handle null.
     */
    private ArrayList<Long> atNum;
    private int noticeNum;
    private ArrayList<AtUserEntity> atTemp = new ArrayList<>();
    private HashMap<String, String> atList = new HashMap<>();
    private int trendsNum;//发送动态草稿
    private String dynamicNo;
    private long noticeEffectiveTime; //群公告时间有效期
    private boolean isShowAddFriendTip;


    /**
     * Returns the live internal list rather than a copy, so a caller that changes it changes the
     * draft.
     */
    public List<AtUserEntity> getAtTemp() {
        return atTemp;
    }

    /**
     * The argument is cast to ArrayList, so passing any other List implementation throws
     * ClassCastException. Passing null stores null.
     */
    public void setAtTemp(List<AtUserEntity> atTemp) {
        this.atTemp = (ArrayList<AtUserEntity>) atTemp;
    }

    public long getDeputyId() {
        return deputyId;
    }

    public void setDeputyId(long deputyId) {
        this.deputyId = deputyId;
    }

    public String getDynamicNo() {
        return dynamicNo;
    }

    public void setDynamicNo(String dynamicNo) {
        this.dynamicNo = dynamicNo;
    }

    public long getChatId() {
        return ChatId;
    }

    public void setChatId(long chatId) {
        ChatId = chatId;
    }

    public String getDraftContent() {
        return DraftContent;
    }

    public void setDraftContent(String draftContent) {
        DraftContent = draftContent;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public boolean isShowAt() {
        return isShowAt;
    }

    public void setShowAt(boolean showAt) {
        isShowAt = showAt;
    }

    public boolean isShowAtAll() {
        return isShowAtAll;
    }

    public void setShowAtAll(boolean showAtAll) {
        isShowAtAll = showAtAll;
    }

    public ArrayList<Long> getAtNum() {
        return atNum;
    }

    public void setAtNum(ArrayList<Long> atNum) {
        this.atNum = atNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public boolean isClone() {
        return isClone;
    }

    public void setClone(boolean clone) {
        isClone = clone;
    }

    /**
     * Returns the internal map itself, so changes made by the caller show up in the draft. The
     * setter takes only a HashMap, which matches the declared field type.
     */
    public Map<String, String> getAtList() {
        return atList;
    }

    public void setAtList(HashMap<String, String> atList) {
        this.atList = atList;
    }

    public int getTrendsNum() {
        return trendsNum;
    }

    public void setTrendsNum(int trendsNum) {
        this.trendsNum = trendsNum;
    }

    public long getNoticeEffectiveTime() {
        return noticeEffectiveTime;
    }

    public void setNoticeEffectiveTime(long noticeEffectiveTime) {
        this.noticeEffectiveTime = noticeEffectiveTime;
    }

    public boolean isShowAddFriendTip() {
        return isShowAddFriendTip;
    }

    public void setShowAddFriendTip(boolean showAddFriendTip) {
        isShowAddFriendTip = showAddFriendTip;
    }
}
