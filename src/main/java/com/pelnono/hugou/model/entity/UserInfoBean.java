/*
 * Carries a user's basic profile: id, hg number, avatar, nickname and a few flags. Gson maps it
 * from JSON, and each field accepts either a capitalized or a camel-case key. The accessors are
 * written by hand.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    /**
     * id
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private long id;

    /**
     * 呼狗号
     */
    @SerializedName(value = "HgNumber", alternate = {"hgNumber"})
    private String hgNumber;

    /**
     * 是否修改呼狗号
     */
    @SerializedName(value = "ChangeHgNumber", alternate = {"changeHgNumber"})
    private boolean changeHgNumber;

    /**
     * When serializing, Gson writes the capitalized value key. The camel-case alternate is only
     * accepted when reading.
     */
    @SerializedName(value = "EnableBlur", alternate = {"enableBlur"})
    private boolean enableBlur;


    /**
     * Kept as an int, so any number from the JSON is stored here, not only 0 or 1. A missing key
     * leaves it 0 because the default constructor runs.
     */
    @SerializedName(value = "UserCertified", alternate = {"userCertified"})
    private int userCertified;

    /**
     * 头像
     */
    @SerializedName(value = "Avatar", alternate = {"avatar"})
    private String avatar;
    /**
     * 昵称
     */
    @SerializedName(value = "NickName", alternate = {"nickName"})
    private String nickName;

    /**
     * None of the accessors validate or normalize anything, so a null or empty value from the JSON
     * passes straight through to callers.
     */
    public String getHgNumber() {
        return hgNumber;
    }

    public void setHgNumber(String hgNumber) {
        this.hgNumber = hgNumber;
    }

    public boolean isChangeHgNumber() {
        return changeHgNumber;
    }

    public void setChangeHgNumber(boolean changeHgNumber) {
        this.changeHgNumber = changeHgNumber;
    }

    public boolean isEnableBlur() {
        return enableBlur;
    }

    public void setEnableBlur(boolean enableBlur) {
        this.enableBlur = enableBlur;
    }

    public int getUserCertified() {
        return userCertified;
    }

    public void setUserCertified(int userCertified) {
        this.userCertified = userCertified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
