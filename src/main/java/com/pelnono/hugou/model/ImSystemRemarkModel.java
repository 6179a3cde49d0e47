/*
 * Holds a system notice: an integer type, a header message and a list of users. It can be built
 * empty or filled in one constructor call.
 */
package com.pelnono.hugou.model;

import java.util.List;

public class ImSystemRemarkModel{

    /**
     * systemType reads 0 when the class is built with the no-argument constructor.
     */
    private int systemType; //错误类型

    private String systemExtendMsg;//错误提示消息头

    private List<UserInfo> userInfoList;

    /**
     * The no-argument constructor leaves the message and list null, and systemType reads 0.
     */
    public ImSystemRemarkModel() {
    }

    /**
     * Keeps the list reference as passed, so a later change to that list shows through
     * getUserInfoList.
     */
    public ImSystemRemarkModel(int systemType, String systemExtendMsg, List<UserInfo> userInfoList) {
        this.systemType = systemType;
        this.systemExtendMsg = systemExtendMsg;
        this.userInfoList = userInfoList;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getSystemExtendMsg() {
        return systemExtendMsg;
    }

    public void setSystemExtendMsg(String systemExtendMsg) {
        this.systemExtendMsg = systemExtendMsg;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
