/*
 * Holds what a user card shows: id, display name, avatar, remark, how the friend was added, group
 * membership and in-group note name. It can be built empty and filled by setters, or filled at
 * once by the seven-argument constructor, whose parameters follow field order.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class GoToUserCardInfo implements Serializable {
    private long id;
    private String userName;//显示名（网名或备注名或群内名）
    private String avatar;//头像
    private String userRemark;//用户备注
    private int addWay; // 好友添加方式 0 主动  1被动  2主动且互相
    private boolean isGroup;//是否群成员
    private String groupNoteName;//群内备注

    /**
     * Leaves id and addWay at 0, isGroup false and every string null.
     */
    public GoToUserCardInfo() {
    }

    public GoToUserCardInfo(long id, String userName, String avatar, String userRemark, int addWay, boolean isGroup, String groupNoteName) {
        this.id = id;
        this.userName = userName;
        this.avatar = avatar;
        this.userRemark = userRemark;
        this.addWay = addWay;
        this.isGroup = isGroup;
        this.groupNoteName = groupNoteName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public int getAddWay() {
        return addWay;
    }

    public void setAddWay(int addWay) {
        this.addWay = addWay;
    }

    /**
     * For the field isGroup the accessors are isGroup and setGroup, so bean tools see a boolean
     * property named group.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getGroupNoteName() {
        return groupNoteName;
    }

    public void setGroupNoteName(String groupNoteName) {
        this.groupNoteName = groupNoteName;
    }
}
