/*
 * Event message for a friend's profile update. The CommonUserTable content carried through
 * BaseEventMsg is what UpdateUserInfoFromFriendHandler stores, and that handler reads only the
 * content. This class adds avatar, nickname, content id, title, unique key and time as plain
 * strings with getters and setters.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.system.entity;

import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * @describe: 更新好友信息
 */
public class UpdateUserInfoFrom extends BaseEventMsg<CommonUserTable> {
    private String Avatar;   //头像
    private String NickName;  //名字
    private String ContentId;
    private String Title;
    /**
     * The field name itself begins with get, so its accessors are getGetUniqueKey and
     * setGetUniqueKey.
     */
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
     * Sets the ContentType field inherited from BaseEventMsg; this class declares no matching
     * getter.
     */
    public void setContentType(int contentType) {
        ContentType = contentType;
    }
}
