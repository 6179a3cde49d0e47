/*
 * Settings for one minor account, keyed by user id: a link-message flag and a delegate permission
 * object, mapped to JSON by Gson.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.param.DelegatePermissionBean;

import java.io.Serializable;

/**
 * 副账户配置实体对象
 */
public class MinorAccountConfigsBean implements Serializable {
    /**
     * Gson writes each field under the capitalised name. On reading it accepts either that name or
     * the camel-case alternate, so both spellings land in the same field.
     */
    @SerializedName(value = "UserId", alternate = "userId")
    private long userId;
    @SerializedName(value = "LinkMessage", alternate = "linkMessage")
    private boolean linkMessage;
    @SerializedName(value = "DelegatePermission", alternate = "delegatePermission")
    private DelegatePermissionBean delegatePermission;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isLinkMessage() {
        return linkMessage;
    }

    public void setLinkMessage(boolean linkMessage) {
        this.linkMessage = linkMessage;
    }

    public DelegatePermissionBean getDelegatePermission() {
        return delegatePermission;
    }

    public void setDelegatePermission(DelegatePermissionBean delegatePermission) {
        this.delegatePermission = delegatePermission;
    }
}
