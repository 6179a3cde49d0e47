/*
 * Result of a login check: whether the account exists, plus a free-form map of any further fields.
 */
package com.pelnono.hugou.model.entity;

import java.util.HashMap;

public class LoginCheckEntity {
    /**
     * IsExist : false
     * Other : {}
     */

    private boolean IsExist;
    /**
     * Key-value extras; null until setOther is called.
     */
    private HashMap<String, Object> Other;

    public boolean isExist() {
        return IsExist;
    }

    public HashMap<String, Object> getOther() {
        return Other;
    }

    public void setExist(boolean exist) {
        IsExist = exist;
    }

    public void setOther(HashMap<String, Object> other) {
        Other = other;
    }
}
