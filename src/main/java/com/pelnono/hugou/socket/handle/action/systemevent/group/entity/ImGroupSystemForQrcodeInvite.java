/*
 * QR code group invite event message that binds the base type parameter to
 * ImGroupSystemForQrcodeInviteContent and adds a settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.ImGroupSystemForQrcodeInviteContent;

/**
 *  二维码邀请
 */

public class ImGroupSystemForQrcodeInvite extends BaseGroupInfo<ImGroupSystemForQrcodeInviteContent> {

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
