/*
 * Carries push registration data: a user id, a push token, a type code, an app push token and an
 * optional list of target user ids. An instance can be built in one step through the full
 * constructor, or built empty and then filled through the setters.
 */
package com.pelnono.hugou.model.param;

import java.util.List;

/**
 * 推送tokenBean
 */

public class PushAppTokenParam {
    /**
     * Keeps the caller's list reference as given, so later changes to that list show up here.
     */
    public PushAppTokenParam(long userId, String token, int type, String apptoken, List<Long> userids) {
        this.userid = userId;
        this.token = token;
        this.type = type;
        this.apptoken = apptoken;
        this.userids = userids;
    }

    /**
     * Leaves userid and type at 0 and the two tokens and the list at null.
     */
    public PushAppTokenParam() {
    }

    /**
     * 用户id
     */
    private long userid;

    /**
     * 推送token
     */
    private String token;

    /**
     * 类型
     */
    private int type;

    /**
     * 应用推送 token
     */
    private String apptoken;

    /**
     * 你需要推送的对象的集合，如果有多个的话
     */
    private List<Long> userids;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getApptoken() {
        return apptoken;
    }

    public long getUserid() {
        return userid;
    }

    public List<Long> getUserids() {
        return userids;
    }

    public void setUserids(List<Long> userids) {
        this.userids = userids;
    }
}
