/*
 * Holds one user found by a search: ids, name, mobile, name code, nickname, avatar, remark, flags
 * for exists, friend and added, and an int type. Fields start with defaults, so a fresh instance
 * reads as an empty result.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

/**
 * 查询用户实体封装类.
 */
public class SearchModel implements Serializable {
    /**
     * Unlike userId, this field has no explicit default and starts at 0.
     */
    private int dataId;

    /**
     * Defaults to -1 rather than 0 until setUserId is called.
     */
    private long userId = -1L;

    /**
     * The string fields start as "", so their getters return non-null values until a setter is
     * passed null.
     */
    private String name = "";

    private String mobile = "";

    private String nameCode = "";

    private String nickName = "";

    private String avatar = "";

    private String remark = "";

    /**
     * The three flags start false.
     */
    private boolean exist = false;

    private boolean friend = false;

    private boolean add = false;

    private int type = 0;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    /**
     * The boolean getters in this class use the get prefix instead of is.
     */
    public boolean getAdd() {
        return this.add;
    }

    public void setNameCode(String name) {
        this.nameCode = name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean getExist() {
        return this.exist;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean getFriend() {
        return this.friend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
