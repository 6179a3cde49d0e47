/*
 * Carries a message id and an integer type, both set by its only constructor and open to change
 * through setters.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class StickyParam implements Serializable {

    public StickyParam(String messageId, int type) {
        MessageId = messageId;
        Type = type;
    }

    /**
     * MessageId : string
     * Type : 0
     */

    String MessageId;
    /**
     * Package-private, so code in this package can read or write both fields without going through
     * the accessors.
     */
    int Type;

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
