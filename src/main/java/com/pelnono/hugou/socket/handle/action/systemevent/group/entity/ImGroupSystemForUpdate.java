/*
 * Group update event message that binds the base type parameter to ImGroupSystemForUpdateContent
 * and adds a settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.ImGroupSystemForUpdateContent;

/**
 * 更新群
 */

public class ImGroupSystemForUpdate extends BaseGroupInfo<ImGroupSystemForUpdateContent> {


    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
