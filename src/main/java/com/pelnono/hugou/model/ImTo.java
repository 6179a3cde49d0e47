package com.pelnono.hugou.model;

import java.io.Serializable;

/**
 * The recipient of an IM packet: its IM key (as text), name and avatar.
 */
public class ImTo implements Serializable {

    private String key;
    private String name;
    private String avatar;

    public ImTo() {
    }

    public ImTo(String key, String name, String avatar) {
        this.key = key;
        this.name = name;
        this.avatar = avatar;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
