/*
 * Base for the group event messages below; each subclass fixes the type parameter T, and all of
 * them share one ContentId field.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 群事件基本信息
 */

public class BaseGroupInfo<T> extends BaseEventMsg<T> {

    private Long ContentId;

    public Long getContentId() {
        return ContentId;
    }

    public void setContentId(Long contentId) {
        ContentId = contentId;
    }
}
