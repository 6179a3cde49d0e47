/*
 * Extends BaseUserEntity with account, real-name flag, token, message and status fields that Gson
 * fills from JSON. Each field is read under its capitalized key and also accepts the camel-case
 * spelling listed as an alternate, so either form in a response lands in the same field.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.user.model.entity.BaseUserEntity;

import com.google.gson.annotations.SerializedName;

public class ToggleAccountEntity extends BaseUserEntity {

    /**
     * When a JSON object holds both Account and account, Gson keeps whichever it processes last.
     */
    @SerializedName(value = "Account", alternate = {"account"})
    private String account;//登录账号
    /**
     * Read as an int, not a boolean; an absent key leaves it at 0.
     */
    @SerializedName(value = "UserCertified", alternate = {"userCertified"})
    private int userCertified;//是否实名认证
    @SerializedName(value = "Evertoken", alternate = {"evertoken"})
    private String evertoken;
    @SerializedName(value = "Message", alternate = {"message"})
    private String message;//提示信息
    /**
     * No named status values exist in this class; a missing key leaves 0.
     */
    @SerializedName(value = "Status", alternate = {"status"})
    private int status;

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

    public String getEvertoken() {
        return evertoken;
    }

    public void setEvertoken(String evertoken) {
        this.evertoken = evertoken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
