/*
 * Pairs a user id with an AccountDelegateParam permission set, like DeputyDelegateModel without
 * the delegate code; it has accessors only.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.model.param.AccountDelegateParam;

public class MomentsPermissionModel {
    private long UserId;
    private AccountDelegateParam DelegatePermission;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public AccountDelegateParam getDelegatePermission() {
        return DelegatePermission;
    }

    public void setDelegatePermission(AccountDelegateParam delegatePermission) {
        DelegatePermission = delegatePermission;
    }
}
