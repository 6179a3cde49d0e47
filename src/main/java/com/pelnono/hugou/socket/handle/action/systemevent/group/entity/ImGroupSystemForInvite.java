/*
 * Group invite event message that binds the base type parameter to ImGroupSystemForInviteContent
 * and adds a settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.ImGroupSystemForInviteContent;

/**
 * 群邀请系统消息
 */

public class ImGroupSystemForInvite extends BaseGroupInfo<ImGroupSystemForInviteContent> {

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
