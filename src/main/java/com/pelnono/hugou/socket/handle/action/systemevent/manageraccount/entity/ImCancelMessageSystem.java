/*
 * Event wrapper for a cancelled task whose content is a CancelMultiAccountModel. Beside it, it
 * carries avatar, content id, nickname, title, unique key and a String time, the same extras as
 * CanceManagelMessageSystem without toUser.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 撤销任务
 */
public class ImCancelMessageSystem extends BaseEventMsg<CancelMultiAccountModel> {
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
     * ContentType is not declared in this class, so this assignment writes the field inherited
     * from BaseEventMsg; only a setter is added here.
     */
    public void setContentType(int contentType) {
        ContentType = contentType;
    }
}
