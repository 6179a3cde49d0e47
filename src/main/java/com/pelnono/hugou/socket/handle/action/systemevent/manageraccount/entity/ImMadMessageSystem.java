/*
 * Event wrapper read by InviteDeputyAccountHandle, whose NewMultiAccountModel content supplies the
 * key used as the chat message text. Its extra string fields mirror ImCancelMessageSystem, and
 * that handler reads none of them.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 任务模型
 */
public class ImMadMessageSystem extends BaseEventMsg<NewMultiAccountModel> {
    private String Avatar;
    private String ContentId;
    private String NickName;
    private String Title;
    private String getUniqueKey;
    private String time;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getGetUniqueKey() {
        return getUniqueKey;
    }

    public void setGetUniqueKey(String getUniqueKey) {
        this.getUniqueKey = getUniqueKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Writes the ContentType field inherited from BaseEventMsg, which this class does not declare.
     */
    public void setContentType(int contentType) {
        ContentType = contentType;
    }
}
