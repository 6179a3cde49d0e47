package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/** The content of an account-sync event: its kind (1 or 3) and the code of the sync. */
public class AccountSyncSystemModel {
    private int Type;
    private String Code;

    public int getType() {
        return Type;
    }

    public String getCode() {
        return Code;
    }
}
