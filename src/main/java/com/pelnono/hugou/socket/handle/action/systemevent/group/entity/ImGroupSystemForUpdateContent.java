package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

/** The content of a group-info change: which setting (Key: Name, Avatar, AllowedInvite...) and its new Value. */
public class ImGroupSystemForUpdateContent {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
