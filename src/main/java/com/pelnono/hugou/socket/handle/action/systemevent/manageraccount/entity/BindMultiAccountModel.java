/*
 * Payload of a multi-account bind event: the receiving user's id and the bound deputy account as a
 * full DeputyTable row.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.DeputyTable;

public class BindMultiAccountModel {
    /**
     * Gson accepts either the PascalCase or the camelCase key for each field, so both spellings
     * map here.
     */
    @SerializedName(value = "ReceiveUserId", alternate = "receiveUserId")
    private long receiveUserId;
    @SerializedName(value = "DeputyAccount", alternate = "deputyAccount")
    private DeputyTable deputyAccount;

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public DeputyTable getDeputyAccount() {
        return deputyAccount;
    }

    public void setDeputyAccount(DeputyTable deputyAccount) {
        this.deputyAccount = deputyAccount;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
