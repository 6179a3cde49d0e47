/*
 * Holds a group id, a user id and a security password, each filled in through a setter. Until set,
 * both ids are 0 and the password is null.
 */
package com.pelnono.hugou.model.param;

public class TransferGroupParam {

    /**
     * GroupId : 0
     * UserId : 0
     * SecurityPassword : string
     */

    private long GroupId;
    private long UserId;
    private String SecurityPassword;

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getSecurityPassword() {
        return SecurityPassword;
    }

    public void setSecurityPassword(String SecurityPassword) {
        this.SecurityPassword = SecurityPassword;
    }
}
