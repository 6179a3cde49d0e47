/*
 * Content of a delegation change event. NewMultiAccountDelegateHandle uses UserId as the deputy
 * row id and remark delegate, DelegateCode as the message text, and DelegatePermission for the
 * permission flags.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.model.param.AccountDelegateParam;

/**
 * 授权变更
 */
public class DeputyDelegateModel {
    /**
     * May be absent; the handler then substitutes a new AccountDelegateParam.
     */
    private AccountDelegateParam DelegatePermission;//授权参数
    private String DelegateCode;
    private long UserId;

    public AccountDelegateParam getDelegatePermission() {
        return DelegatePermission;
    }

    public void setDelegatePermission(AccountDelegateParam delegatePermission) {
        DelegatePermission = delegatePermission;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getDelegateCode() {
        return DelegateCode;
    }

    public void setDelegateCode(String delegateCode) {
        DelegateCode = delegateCode;
    }
}
