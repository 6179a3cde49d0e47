/*
 * Describes joining a group through a QR code invite. It holds the group record, the operator, the
 * list of users affected and the user who shared the code.
 */
package com.pelnono.hugou.model;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 二维码邀请
 */
public class ImGroupSystemForQrcodeInviteContent implements Serializable {
    /**
     * Serializing this object also serializes GroupTable and GroupUserInfoEntity, which therefore
     * must be serializable too.
     */
    private GroupTable GroupInfo;
    private GroupUserInfoEntity OperatorUser;
    /**
     * UserList may be null when unset, so check it before iterating.
     */
    private List<GroupUserInfoEntity> UserList;
    /**
     * SharerUser is held apart from OperatorUser, so the user who shared the code and the operator
     * can differ.
     */
    private GroupUserInfoEntity SharerUser;

    public GroupUserInfoEntity getOperatorUser() {
        return OperatorUser;
    }

    public GroupTable getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(GroupTable groupInfo) {
        GroupInfo = groupInfo;
    }

    public void setOperatorUser(GroupUserInfoEntity operatorUser) {
        OperatorUser = operatorUser;
    }

    public List<GroupUserInfoEntity> getUserList() {
        return UserList;
    }

    public void setUserList(List<GroupUserInfoEntity> userList) {
        UserList = userList;
    }

    public GroupUserInfoEntity getSharerUser() {
        return SharerUser;
    }

    public void setSharerUser(GroupUserInfoEntity sharerUser) {
        SharerUser = sharerUser;
    }
}
