/*
 * Event message for a member leaving a group: the content is one GroupUserInfoEntity, plus a
 * settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.entity.GroupUserInfoEntity;

/**
 * 群员主动退出
 */

public class ImGroupUserOutSystem extends BaseGroupInfo<GroupUserInfoEntity> {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
