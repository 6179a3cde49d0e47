/*
 * Serializable pair of one user row and a list of deputy account rows of the same table type. The
 * accessors assign and return references directly, so callers share the list rather than receive a
 * copy.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.db.table.DeputyTable;

import java.io.Serializable;
import java.util.List;

public class GetAccountByTransferEntity implements Serializable {

    private DeputyTable User;
    private List<DeputyTable> DeputyAccount;

    public DeputyTable getUser() {
        return User;
    }

    public void setUser(DeputyTable user) {
        User = user;
    }

    public List<DeputyTable> getDeputyAccount() {
        return DeputyAccount;
    }

    public void setDeputyAccount(List<DeputyTable> deputyAccount) {
        DeputyAccount = deputyAccount;
    }
}
