/*
 * Wraps a list of GroupJurisdictionEntity rows in a single data field, which stays null until it
 * is set.
 */
package com.pelnono.hugou.model.entity;

import java.util.List;

public class GroupJurisdictionListEntity {
    private List<GroupJurisdictionEntity> data;

    public List<GroupJurisdictionEntity> getData() {
        return data;
    }

    public void setData(List<GroupJurisdictionEntity> data) {
        this.data = data;
    }
}
