/*
 * Base event message extended with a String ContentId that is read and written through a plain
 * getter and setter.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class BaseSystem extends BaseEventMsg {
    private String ContentId;

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }
}
