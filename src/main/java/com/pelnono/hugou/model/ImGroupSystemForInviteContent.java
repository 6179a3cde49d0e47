/*
 * Describes a group invitation. It holds the group record, the operator, the list of users
 * affected and a separate invite user.
 */
package com.pelnono.hugou.model;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请
 */
public class ImGroupSystemForInviteContent implements Serializable {
    /**
     * Java serialization of this object also serializes GroupTable and the user entities, so each
     * must be serializable for writeObject to succeed.
     */
    private GroupTable GroupInfo;
    private GroupUserInfoEntity OperatorUser;
    /**
     * UserList is null until it is set or filled by deserialisation, so check it before iterating.
     */
    private List<GroupUserInfoEntity> UserList;
    /**
     * InviteUser is kept apart from OperatorUser, so the two can name different people.
     */
    private GroupUserInfoEntity InviteUser;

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

    public GroupUserInfoEntity getInviteUser() {
        return InviteUser;
    }

    public void setInviteUser(GroupUserInfoEntity inviteUser) {
        InviteUser = inviteUser;
    }
}
