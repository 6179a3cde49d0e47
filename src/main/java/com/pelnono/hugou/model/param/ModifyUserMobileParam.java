/*
 * Carries a user's mobile number record, with a record id, the user id, the number and its
 * creation time, alongside the fields inherited from AddUserCommon.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class ModifyUserMobileParam extends AddUserCommon implements Serializable {

    private long Id;
    private long UserId;
    private String Number;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String CreateDateTime;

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
}
