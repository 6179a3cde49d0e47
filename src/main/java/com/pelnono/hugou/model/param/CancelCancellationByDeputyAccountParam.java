/*
 * Carries three strings, a parent code, a new account and a new code, through plain getters and
 * setters with no validation, so null or empty values are kept as set.
 */
package com.pelnono.hugou.model.param;

/**
 * 代备账户撤回注销请求
 */
public class CancelCancellationByDeputyAccountParam {
    private String ParentCode;
    private String  NewAccount;
    private String NewCode;

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getNewAccount() {
        return NewAccount;
    }

    public void setNewAccount(String newAccount) {
        NewAccount = newAccount;
    }

    public String getNewCode() {
        return NewCode;
    }

    public void setNewCode(String newCode) {
        NewCode = newCode;
    }
}
