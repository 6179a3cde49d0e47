/*
 * System event message whose content is a UserOtherInfoTable. It adds its own title and String
 * content id on top of the base message.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.db.table.UserOtherInfoTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 系统消息
 */

public class ImMessageSystem extends BaseEventMsg<UserOtherInfoTable> {
    private String Title;
    private String ContentId;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Both overrides read and write the inherited Content field directly, typed as
     * UserOtherInfoTable through the base type argument.
     */
    @Override
    public UserOtherInfoTable getContent() {
        return Content;
    }

    @Override
    public void setContent(UserOtherInfoTable content) {
        Content = content;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }
}
