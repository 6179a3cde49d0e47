/*
 * Content of a group notice event: a notice id and a long effective time, read and written only
 * through plain getters and setters.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 发布动态内容封装
 */

public class ImGroupTrendsNoticeContent {
    private String NoticeId;
    /**
     * Gson writes this capitalised key and also accepts the lower-case alternate when reading.
     */
    @SerializedName(value = "NoticeEffectivTime", alternate = {"noticeEffectivTime"})
    private long noticeEffectivTime;

    public String getNoticeId() {
        return NoticeId;
    }

    public long getNoticeEffectivTime() {
        return noticeEffectivTime;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    public void setNoticeEffectivTime(long noticeEffectivTime) {
        this.noticeEffectivTime = noticeEffectivTime;
    }
}
