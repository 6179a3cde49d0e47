/*
 * Event wrapper for a cancelled delegation whose content is a CancelMultiAccountModel, with loose
 * string fields beside it. RemoveMultiDelegateHandle reads only ContentId and time from these
 * extras.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class CanceManagelMessageSystem extends BaseEventMsg<CancelMultiAccountModel> {
    /**
     * Holds the deputy account id as text. The handler parses it with Long.parseLong and also
     * forwards the raw string in its cancel event.
     */
    private String ContentId;
    private String Avatar;
    private String NickName;
    private String Title;
    private String getUniqueKey;
    /**
     * Kept as a String; the handler converts it with Long.parseLong before building the tip.
     */
    private String time;
    private long toUser;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGetUniqueKey() {
        return getUniqueKey;
    }

    public void setGetUniqueKey(String getUniqueKey) {
        this.getUniqueKey = getUniqueKey;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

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

    public long getTouser() {
        return toUser;
    }

    public void setTouser(long toUser) {
        this.toUser = toUser;
    }
}
