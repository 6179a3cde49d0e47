/*
 * Group permission event message that binds the base type parameter to ModifyPermissionParam and
 * adds a settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.param.ModifyPermissionParam;

/**
 * 群权限
 */

public class ImGroupSystemForPermission extends BaseGroupInfo<ModifyPermissionParam> {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


}
