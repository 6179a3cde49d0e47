/*
 * Pairs a unique key string with a deputy id, both given to the only constructor and replaceable
 * later through setters.
 */
package com.pelnono.hugou.model;

public class UniquKey {
    private String uniqueKey;
    private long deputyId;

    public UniquKey(String uniqueKey, long deputyId) {
        this.uniqueKey = uniqueKey;
        this.deputyId = deputyId;
    }

    public long getDeputyId() {
        return deputyId;
    }

    /**
     * Named getUniquKey while the field is uniqueKey, so bean introspection sees a property called
     * uniquKey.
     */
    public String getUniquKey() {
        return uniqueKey;
    }

    public void setDeputyId(long deputyId) {
        this.deputyId = deputyId;
    }

    public void setUniquKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
