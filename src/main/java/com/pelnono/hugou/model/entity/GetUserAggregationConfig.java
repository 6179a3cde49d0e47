/*
 * Gson model for one aggregation setting: an int record id, a long object id and an on/off flag,
 * each read from a capitalized key or its camel-case alternate.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

public class GetUserAggregationConfig {

    @SerializedName(value = "Id",alternate = "id")
    private int id;
    @SerializedName(value = "ObjectId",alternate = "objectId")
    private long objectId;
    /**
     * A missing key leaves the flag false and the numeric fields zero, which are the Java
     * defaults.
     */
    @SerializedName(value = "Aggregation",alternate = "aggregation")
    private boolean aggregation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public boolean isAggregation() {
        return aggregation;
    }

    public void setAggregation(boolean aggregation) {
        this.aggregation = aggregation;
    }
}
