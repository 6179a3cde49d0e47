package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.db.table.BaseContacts;

/**
 * A contact on the role list (RoleContactsActivity): the user's relationship row in a role, with
 * whether the user is blocked and the phone the search box matches.
 */
public class RoleContact extends BaseContacts {
    private long userId;
    private int roleType;
    private boolean noSeeHe;
    private boolean noSeeMe;
    private boolean blocked;
    private String phone;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public boolean isNoSeeHe() {
        return noSeeHe;
    }

    public void setNoSeeHe(boolean noSeeHe) {
        this.noSeeHe = noSeeHe;
    }

    public boolean isNoSeeMe() {
        return noSeeMe;
    }

    public void setNoSeeMe(boolean noSeeMe) {
        this.noSeeMe = noSeeMe;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getPhone() {
        return phone;
    }
}
