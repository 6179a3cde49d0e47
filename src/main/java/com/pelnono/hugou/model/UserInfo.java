/*
 * Holds a user's display data (avatar, nickname, name, remark, note name) plus either a numeric
 * user id or a notice id string. The two six-argument constructors differ only in their first
 * argument, which decides which of those two identifiers gets filled.
 */
package com.pelnono.hugou.model;

/**
 * 用户信息
 */
public class UserInfo  {

    public UserInfo() {
    }

    private String Avatar;//头像

    private long UserId;//系统分配账号

    private String NickName;//昵称

    private String Remark;//备注

    private String Name;//姓名

    private String NoteName;

    private String NoticeId;//该通知对应的id,如果涉及的多条 则为逗号隔开

    public String getAvatar() {
        return Avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public long getUserId() {
        return UserId;
    }

    public String getRemark() {
        return Remark;
    }

    public String getName() {
        return Name;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNoteName() {
        return NoteName;
    }

    public void setNoteName(String noteName) {
        NoteName = noteName;
    }

    /**
     * Leaves NoticeId null, so getNoticeId returns null for objects built here.
     */
    public UserInfo(long userId, String nickName, String name, String remark, String noteName, String avatar) {
        UserId = userId;
        NickName = nickName;
        Name = name;
        Remark = remark;
        NoteName = noteName;
        Avatar = avatar;
    }
    /**
     * Leaves UserId at its default 0; NoticeId may hold several ids joined by commas, so callers
     * split it themselves.
     */
    public UserInfo(String noticeId,String nickName, String name, String remark, String noteName, String avatar) {
        NoticeId = noticeId;
        NickName = nickName;
        Name = name;
        Remark = remark;
        NoteName = noteName;
        Avatar = avatar;
    }

    /**
     * There is no setter, so NoticeId can only be set through the String constructor.
     */
    public String getNoticeId() {
        return NoticeId;
    }
}
