/*
 * One stored contact entry for a user: its own id, the owning user id, a number, an email, a
 * creation time string, a default flag and a VisitCardConfig.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

/**
 * 常用信息的实体封装类
 */
public class PersonCommon implements Serializable {
    /**
     * Nested config object; null until set.
     */
    private VisitCardConfig Config;
    private long Id;
    private long UserId;
    private String Number;
    /**
     * Kept as text exactly as received; no parsing or format check happens here.
     */
    private String CreateDateTime;
    private String Email;
    private boolean IsDefault;

    public VisitCardConfig getConfig() {
        return Config;
    }

    public void setConfig(VisitCardConfig config) {
        Config = config;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Whether this entry is marked default; the class does not keep other entries in step with it.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }
}
