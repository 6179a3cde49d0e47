/*
 * Generic enterprise event message that adds a string ContentId to the BaseEventMsg fields,
 * leaving the payload type T to subclasses.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class BaseEnterpriseInfo<T> extends BaseEventMsg<T> {
    /**
     * ContentId :   企业Id
     */

    private String ContentId;

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }
}
