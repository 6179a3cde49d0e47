/*
 * Wraps a list of account check results so they travel as one object; the list is null until set.
 */
package com.pelnono.hugou.model.entity;

import java.util.List;

/**
 * 检查是否可以被注销的账户信息
 */

public class CancellationAccountModel {

    private List<CheckAsyncCancellationAccountEntity> accountEntities;

    public List<CheckAsyncCancellationAccountEntity> getAccountEntities() {
        return accountEntities;
    }

    public void setAccountEntities(List<CheckAsyncCancellationAccountEntity> accountEntities) {
        this.accountEntities = accountEntities;
    }
}
