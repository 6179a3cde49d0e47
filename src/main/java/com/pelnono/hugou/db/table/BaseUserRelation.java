/*
 * Extends the base contact fields with the state of a relation between two users: ids, add type
 * and add way, status, role, source, update time, a request note, and switches for notifications
 * and for hiding activity in each direction. It inherits the caller-assigned Id key from
 * BaseContacts. Every member here is a plain field or accessor and has no logic.
 */
package com.pelnono.hugou.db.table;

import java.io.Serializable;

/**
 * 用户与用户关系
 */
public class BaseUserRelation extends BaseContacts implements Serializable {

    /**
     * This is separate from the inherited Id and from FriendId. The three are stored and compared
     * independently, and nothing here keeps them in step.
     */
    private long UserId;        // 用户ID
    /**
     * AddType, Type, RoleType and AddWay are raw integer codes whose values are not defined in
     * this class. Each defaults to 0.
     */
    private int AddType;        // 添加类型
    private int Type;           // 状态
    /**
     * A long timestamp that the caller supplies. Nothing here fills it in automatically.
     */
    private long UpdateTime;    // 更新时间
    private long FriendId;      // 好友Id
    private int RoleType;       // 角色类型
    private int AddWay;         // 添加方式
    private String Source;      // 来源
    /**
     * All boolean switches default to false until they are set.
     */
    private boolean Notice;     // 是否接收聊天免打扰
    /**
     * The two activity flags work independently and cover opposite directions. Setting one has no
     * effect on the other.
     */
    private boolean ActivityNoSeeHe;    // 打开则我不看他的动态
    private boolean ActivityNoHeSee;    // 打开则他不看我的动态
    private String RequestNote;         // 申请备注

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getAddType() {
        return AddType;
    }

    public void setAddType(int addType) {
        AddType = addType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public long getFriendId() {
        return FriendId;
    }

    public void setFriendId(long friendId) {
        FriendId = friendId;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public int getAddWay() {
        return AddWay;
    }

    public void setAddWay(int addWay) {
        AddWay = addWay;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public boolean isNotice() {
        return Notice;
    }

    public void setNotice(boolean notice) {
        Notice = notice;
    }

    public boolean isActivityNoSeeHe() {
        return ActivityNoSeeHe;
    }

    public void setActivityNoSeeHe(boolean activityNoSeeHe) {
        ActivityNoSeeHe = activityNoSeeHe;
    }

    public boolean isActivityNoHeSee() {
        return ActivityNoHeSee;
    }

    public void setActivityNoHeSee(boolean activityNoHeSee) {
        ActivityNoHeSee = activityNoHeSee;
    }

    public String getRequestNote() {
        return RequestNote;
    }

    public void setRequestNote(String requestNote) {
        RequestNote = requestNote;
    }
}
