/*
 * Group event message whose content is a list of GroupUserInfoEntity member entries; it adds a
 * settable Title string and holds data only.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.entity.GroupUserInfoEntity;

import java.util.ArrayList;

public class ImGroupSystemForTransfer extends BaseGroupInfo<ArrayList<GroupUserInfoEntity>> {

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
