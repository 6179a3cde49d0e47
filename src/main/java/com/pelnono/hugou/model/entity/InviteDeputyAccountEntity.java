/*
 * Holds a Total count, a Current count and a Key string. All three are read and written through
 * plain accessors, with no check relating Current to Total.
 */
package com.pelnono.hugou.model.entity;

public class InviteDeputyAccountEntity {
    private int Total;
    private int Current;
    private String Key;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getCurrent() {
        return Current;
    }

    public void setCurrent(int current) {
        Current = current;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
