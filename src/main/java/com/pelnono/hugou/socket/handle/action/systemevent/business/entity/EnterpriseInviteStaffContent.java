package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

/** The content of an enterprise's invite to a user: the enterprise (id, name, code, logo) and the invitee. */
public class EnterpriseInviteStaffContent {
    private String EnterpriseId;
    private String Name;
    private String Code;
    private String Logo;
    private long UserId;

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    public String getLogo() {
        return Logo;
    }

    public long getUserId() {
        return UserId;
    }
}
