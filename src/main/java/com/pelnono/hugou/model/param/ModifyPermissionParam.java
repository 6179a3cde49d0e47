/*
 * Describes one user's permissions within one group: a record id, the group and user ids, four
 * boolean switches for adding users, deleting users, notices and disabling message sending, and an
 * update time held as a string. Every field has a plain getter and setter with no checks, so zero
 * ids or a null time pass through unchanged.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class ModifyPermissionParam implements Serializable {
    /**
     * Fixed serialization id, so serialized forms stay readable across builds while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -6380790349627377947L;

    /**
     * Id is an int, while the group and user ids are longs.
     */
    private int Id;
    private long GroupId;
    private long UserId;
    private boolean AddUserPermission;
    private boolean DeleteUserPermission;
    private boolean NoticePermission;
    private boolean DisableSendMsgPermission;
    private String UpdateTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isAddUserPermission() {
        return AddUserPermission;
    }

    public void setAddUserPermission(boolean addUserPermission) {
        AddUserPermission = addUserPermission;
    }

    public boolean isDeleteUserPermission() {
        return DeleteUserPermission;
    }

    public void setDeleteUserPermission(boolean deleteUserPermission) {
        DeleteUserPermission = deleteUserPermission;
    }

    public boolean isNoticePermission() {
        return NoticePermission;
    }

    public void setNoticePermission(boolean noticePermission) {
        NoticePermission = noticePermission;
    }

    public boolean isDisableSendMsgPermission() {
        return DisableSendMsgPermission;
    }

    public void setDisableSendMsgPermission(boolean disableSendMsgPermission) {
        DisableSendMsgPermission = disableSendMsgPermission;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
