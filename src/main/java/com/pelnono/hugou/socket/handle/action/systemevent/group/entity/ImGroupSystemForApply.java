/*
 * Group application system message with an untyped Object payload and a settable Title string; it
 * holds data only.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

/**
 * 群申请系统消息
 */

public class ImGroupSystemForApply extends BaseGroupInfo<Object> {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
