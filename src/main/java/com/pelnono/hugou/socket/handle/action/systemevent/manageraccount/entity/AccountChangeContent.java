package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/** The content of a change of the account's sign-in name: the new account (a mobile number). */
public class AccountChangeContent {
    private String Account;

    public String getAccount() {
        return Account;
    }
}
