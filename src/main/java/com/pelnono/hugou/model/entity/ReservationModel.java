/*
 * A queue position: the number assigned and the number now being served, read from JSON under
 * either capitalised or camel-case keys.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 排队队列模型实体封装类.
 */
public class ReservationModel {

    /**
     * Both values are long and stay 0 when their key is absent.
     */
    @SerializedName(value = "QueueNumber", alternate = "queueNumber")
    private long queueNumber;
    @SerializedName(value = "CurrentQueue", alternate = "currentQueue")
    private long currentQueue;

    public long getCurrentQueue() {
        return currentQueue;
    }

    public void setCurrentQueue(long currentQueue) {
        this.currentQueue = currentQueue;
    }

    public long getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(long queueNumber) {
        this.queueNumber = queueNumber;
    }
}
