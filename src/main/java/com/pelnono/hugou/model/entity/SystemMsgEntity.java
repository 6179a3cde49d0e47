/*
 * Holds a display message, an extra display string and a list of UserInfo; all three are set
 * together by the constructor and can be replaced later through the setters.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.UserInfo;

import java.util.List;

public class SystemMsgEntity {
    private String showMsg;
    private String showMsgExtend;
    private List<UserInfo> userInfoList;

    /**
     * Stores the arguments as given, with no null check or copy, so the list passed in is the same
     * list later returned by getUserInfoList.
     */
    public SystemMsgEntity(String showMsg, String showMsgExtend, List<UserInfo> userInfoList) {
        this.showMsg = showMsg;
        this.showMsgExtend = showMsgExtend;
        this.userInfoList = userInfoList;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public String getShowMsgExtend() {
        return showMsgExtend;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public void setShowMsgExtend(String showMsgExtend) {
        this.showMsgExtend = showMsgExtend;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
