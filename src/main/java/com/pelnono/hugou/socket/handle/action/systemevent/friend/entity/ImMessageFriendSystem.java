/*
 * Event message for an added friend whose content is an AddFriendContent. Alongside it sit text
 * fields for content id, title, unique key and time, each with a plain getter and setter.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.content.AddFriendContent;

/**
 * 添加好友
 */

public class ImMessageFriendSystem extends BaseEventMsg<AddFriendContent> {

    private String ContentId;
    private String Title;
    private String getUniqueKey;
    /**
     * Time is plain text, and no format is enforced here.
     */
    private String time;

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getGetUniqueKey() {
        return getUniqueKey;
    }

    public void setGetUniqueKey(String getUniqueKey) {
        this.getUniqueKey = getUniqueKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Sets the ContentType field inherited from BaseEventMsg directly. No check limits which
     * values are accepted.
     */
    public void setContentType(int contentType) {
        this.ContentType = contentType;
    }
}
