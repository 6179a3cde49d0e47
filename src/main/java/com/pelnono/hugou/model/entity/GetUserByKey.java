/*
 * Gson model for a user lookup result: an int way code and a nested user info object, each
 * accepted under a capitalized or camel-case key. Absent keys leave the code 0 and the object
 * null.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

public class GetUserByKey {

    @SerializedName(value = "Way",alternate = "way")
    private int way;
    @SerializedName(value = "UserInfo",alternate = "userInfo")
    private UserInfoBean userInfo;

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

}
