/*
 * Adds an id, a user id and a VisitCardConfig to LocationBean, and implements Serializable so
 * instances can go through Java serialization.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

public class UserAddresss extends LocationBean implements Serializable {
    private long Id;
    private long UserId;
    private VisitCardConfig Config;

    public VisitCardConfig getConfig() {
        return Config;
    }

    public void setConfig(VisitCardConfig config) {
        Config = config;
    }

    /**
     * Exposes the Id field under the name locationId; both accessors read and write Id.
     */
    public long getLocationId() {
        return Id;
    }

    public void setLocationId(long locationId) {
        this.Id = locationId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long id) {
        UserId = id;
    }
}
