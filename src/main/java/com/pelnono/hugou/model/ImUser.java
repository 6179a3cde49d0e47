package com.pelnono.hugou.model;

import java.io.Serializable;

/**
 * The sender of an IM packet: its IM key, name and avatar.
 */
public class ImUser implements Serializable {

    private long key;
    private String name;
    private String avatar;

    public ImUser() {
    }

    public ImUser(long key, String name, String avatar) {
        this.key = key;
        this.name = name;
        this.avatar = avatar;
    }

    public long getKey() { return key; }
    public void setKey(long key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
