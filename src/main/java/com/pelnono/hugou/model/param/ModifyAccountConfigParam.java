/*
 * Adds a delegate flag and a delegate name to the fields inherited from AccountDelegateParam, each
 * with plain accessors.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class ModifyAccountConfigParam extends AccountDelegateParam implements Serializable {

    /**
     * Delegate : false
     * DelegateName : null
     */

    private boolean Delegate;
    /**
     * Starts as null, and the flag above starts false, matching the defaults in the note.
     */
    private String DelegateName;

    public boolean isDelegate() {
        return Delegate;
    }

    public void setDelegate(boolean delegate) {
        Delegate = delegate;
    }

    public String getDelegateName() {
        return DelegateName;
    }

    public void setDelegateName(String delegateName) {
        DelegateName = delegateName;
    }
}
