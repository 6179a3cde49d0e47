/*
 * Pairs a status code with a DeputyTable user. The SerializedName annotations let Gson read each
 * field from either a capitalised or a lower-case key, while Gson always writes the capitalised
 * form.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.DeputyTable;

/**
 * 分身账号
 */

public class DeputyAccountEntity {

    @SerializedName(value = "Status", alternate = "status")
    private int status;
    @SerializedName(value = "User", alternate = "user")
    private DeputyTable user;//分身对象

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DeputyTable getUser() {
        return user;
    }

    public void setUser(DeputyTable account) {
        this.user = account;
    }
}
