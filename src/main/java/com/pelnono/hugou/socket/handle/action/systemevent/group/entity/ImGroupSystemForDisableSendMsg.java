/*
 * Group mute event message that binds the base type parameter to SetKeepSilenceParam and adds a
 * settable Title string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.SetKeepSilenceParam;

/**
 * 群禁言
 */

public class ImGroupSystemForDisableSendMsg extends BaseGroupInfo<SetKeepSilenceParam> {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
