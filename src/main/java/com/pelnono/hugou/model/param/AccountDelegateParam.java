/*
 * Request body that adds a user id and a delegate id to the fields inherited from
 * DelegatePermissionBean; both ids stay 0 until they are set.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class AccountDelegateParam extends DelegatePermissionBean implements Serializable {
    private long UserId;
    private long DelegateId;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getDelegateId() {
        return DelegateId;
    }

    public void setDelegateId(long delegateId) {
        DelegateId = delegateId;
    }
}
