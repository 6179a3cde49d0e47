/*
 * Group management event message that binds the base type parameter to
 * ImGroupSystemForManageContent and adds a settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.ImGroupSystemForManageContent;

/**
 * 群管理
 */

public class ImGroupSystemForManage extends BaseGroupInfo<ImGroupSystemForManageContent> {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
