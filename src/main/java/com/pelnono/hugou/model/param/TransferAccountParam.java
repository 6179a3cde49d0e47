/*
 * Gathers a list of user ids, a security password and one donee user id. Values come only through
 * setters, so an unset list is null.
 */
package com.pelnono.hugou.model.param;

import java.util.ArrayList;

public class TransferAccountParam {

    /**
     * UserIds : ["long","long","long"]
     * SecurityPassword : string
     * DoneeUserId : long
     */

    private String SecurityPassword;
    private long DoneeUserId;
    private ArrayList<Long> UserIds;

    public ArrayList<Long> getUserIds() {
        return UserIds;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show up through
     * getUserIds.
     */
    public void setUserIds(ArrayList<Long> UserIds) {
        this.UserIds = UserIds;
    }

    public String getSecurityPassword() {
        return SecurityPassword;
    }

    public void setSecurityPassword(String SecurityPassword) {
        this.SecurityPassword = SecurityPassword;
    }

    public long getDoneeUserId() {
        return DoneeUserId;
    }

    public void setDoneeUserId(long DoneeUserId) {
        this.DoneeUserId = DoneeUserId;
    }

}
