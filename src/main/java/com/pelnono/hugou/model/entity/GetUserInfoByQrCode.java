/*
 * Gson model for the user profile returned by a QR code lookup: ids, account, number, avatar,
 * nickname, a blur flag and a certification value. Each field is read from its capitalized key or
 * its camel-case alternate, and is written under the capitalized one. Its fields mirror same-named
 * fields of GetUserInfo, but the class neither extends that class nor converts to it.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

public class GetUserInfoByQrCode {

    /**
     * The id and parent id are longs, so server values beyond the int range still fit; a missing
     * key gives 0.
     */
    @SerializedName(value = "Id", alternate = "id")
    private long id;
    @SerializedName(value = "ParentId", alternate = "parentId")
    private long parentId;
    @SerializedName(value = "Account", alternate = "account")
    private String account;
    @SerializedName(value = "HgNumber", alternate = "hgNumber")
    private String hgNumber;
    @SerializedName(value = "Avatar", alternate = "avatar")
    private String avatar;
    @SerializedName(value = "NickName", alternate = "nickName")
    private String nickName;
    /**
     * A missing key leaves this flag false, and a missing certification key leaves userCertified
     * at 0.
     */
    @SerializedName(value = "EnableBlur", alternate = "enableBlur")
    private boolean enableBlur;
    @SerializedName(value = "UserCertified", alternate = "userCertified")
    private int userCertified;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getHgNumber() {
        return hgNumber;
    }

    public void setHgNumber(String hgNumber) {
        this.hgNumber = hgNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isEnableBlur() {
        return enableBlur;
    }

    public void setEnableBlur(boolean enableBlur) {
        this.enableBlur = enableBlur;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getUserCertified() {
        return userCertified;
    }

    public void setUserCertified(int userCertified) {
        this.userCertified = userCertified;
    }
}
