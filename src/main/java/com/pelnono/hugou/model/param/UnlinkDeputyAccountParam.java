/*
 * Carries a user id, an account string and a code string, each filled in through a setter. Until
 * set, the id is 0 and both strings are null.
 */
package com.pelnono.hugou.model.param;

public class UnlinkDeputyAccountParam {

    /**
     * UserId : 0
     * Account : string
     * Code : string
     */

    private long UserId;
    private String Account;
    private String Code;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
