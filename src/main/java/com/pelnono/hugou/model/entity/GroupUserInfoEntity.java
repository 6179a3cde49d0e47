/*
 * Serializable record of one user's entry in a group: ids, nickname, avatar, note name, source
 * text, an int role and two flags. Every getter and setter stores or returns the value exactly as
 * given.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

public class GroupUserInfoEntity implements Serializable {

    /**
     * Id is an int while GroupId and UserId are long, so only the latter two can hold values
     * beyond int range.
     */
    private int Id;
    private long GroupId;
    private long UserId;
    private String NickName;
    private String Avatar;
    private boolean IsReceivable;
    private String NoteName;
    private boolean IsKeepSilence;
    private String Source;
    private int Role;


    public GroupUserInfoEntity() {
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getId() {
        return Id;
    }

    public String getNickName() {
        return NickName;
    }

    public long getUserId() {
        return UserId;
    }

    public String getSource() {
        return Source;
    }

    public long getGroupId() {
        return GroupId;
    }

    public int getRole() {
        return Role;
    }

    /**
     * The boolean getters use a get prefix rather than is, matching the capitalised field names.
     */
    public boolean getIsKeepSilence() {
        return IsKeepSilence;
    }

    public boolean getIsReceivable() {
        return IsReceivable;
    }

    public String getNoteName() {
        return NoteName;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public void setIsKeepSilence(boolean keepSilence) {
        IsKeepSilence = keepSilence;
    }

    /**
     * Both setIsReceivable and setReceivable write IsReceivable, so a caller or mapper may use
     * either name with the same effect.
     */
    public void setIsReceivable(boolean receivable) {
        IsReceivable = receivable;
    }

    public void setNoteName(String noteName) {
        NoteName = noteName;
    }

    public void setReceivable(boolean receivable) {
        IsReceivable = receivable;
    }

    public void setRole(int role) {
        Role = role;
    }
}
