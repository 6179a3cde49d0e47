/*
 * Holds an account, its account type code and a request type code. The three-argument constructor
 * is the only one, and setters can change each value later.
 */
package com.pelnono.hugou.model.param;

public class SendSmsCodeParam {

    private String Account;
    private int AccountType;
    private int Type;

    /**
     * Copies the arguments in order with no checks, so a null account is stored as is.
     */
    public SendSmsCodeParam(String account, int accountType, int type) {
        this.Account = account;
        this.AccountType = accountType;
        this.Type = type;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
