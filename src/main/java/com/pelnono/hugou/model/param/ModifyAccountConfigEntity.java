/*
 * Adds a record id, a parent id and two on/off flags, for linked messages and for aggregation, to
 * the inherited account configuration parameters. Each new field has a plain getter and setter
 * with no checks.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class ModifyAccountConfigEntity extends ModifyAccountConfigParam implements Serializable {

    /**
     * A long, so it reads 0 until setId is called.
     */
    private long Id;
    private long ParentId;
    private boolean LinkMessage;
    private boolean Aggregation;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public boolean isLinkMessage() {
        return LinkMessage;
    }

    public void setLinkMessage(boolean linkMessage) {
        LinkMessage = linkMessage;
    }

    public boolean isAggregation() {
        return Aggregation;
    }

    public void setAggregation(boolean aggregation) {
        Aggregation = aggregation;
    }
}
