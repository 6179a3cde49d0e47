package com.pelnono.hugou.model.entity;

/** One message named by its unique key, as a delete event lists them. */
public class UniqueKeyBean {
    private String uniqueKey;

    public String getUniqueKey() {
        return uniqueKey;
    }
}
