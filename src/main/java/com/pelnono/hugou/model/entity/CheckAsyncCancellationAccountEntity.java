package com.pelnono.hugou.model.entity;

import java.util.List;

/**
 * Why an account cannot be cancelled yet: the reason type and the user ids it concerns.
 */
public class CheckAsyncCancellationAccountEntity {

    private int type;
    private List<String> details;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }
}
