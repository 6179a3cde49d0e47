/*
 * Wraps a single integer input status, marked with the MessagePack @Message annotation so it can
 * be packed in that format as well as by Java serialization.
 */
package com.pelnono.hugou.model;

import java.io.Serializable;

import org.msgpack.annotation.Message;

@Message
public class ImStateContent implements Serializable {

    private int inputStatus;

    public ImStateContent(int inputStatus) {
        this.inputStatus = inputStatus;
    }

    /**
     * Returns the inputStatus field, even though the method is named for a type.
     */
    public int getInputType() {
        return inputStatus;
    }
}
