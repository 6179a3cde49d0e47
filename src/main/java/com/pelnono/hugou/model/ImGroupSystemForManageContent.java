/*
 * Describes a change to a group's administrators. It holds the operator plus one list of users
 * added and one of users removed.
 */
package com.pelnono.hugou.model;

import com.pelnono.hugou.model.entity.GroupUserInfoEntity;

import java.util.List;

/**
 * 管理员管理
 */
public class ImGroupSystemForManageContent {
    private GroupUserInfoEntity OperatorUser;
    /**
     * Either list may be null rather than empty when no users were sent for that side.
     */
    private List<GroupUserInfoEntity> AddList;
    private List<GroupUserInfoEntity> RemoveList;

    public GroupUserInfoEntity getOperatorUser() {
        return OperatorUser;
    }

    public void setOperatorUser(GroupUserInfoEntity operatorUser) {
        OperatorUser = operatorUser;
    }

    public List<GroupUserInfoEntity> getAddList() {
        return AddList;
    }

    public void setAddList(List<GroupUserInfoEntity> addList) {
        AddList = addList;
    }

    public List<GroupUserInfoEntity> getRemoveList() {
        return RemoveList;
    }

    public void setRemoveList(List<GroupUserInfoEntity> removeList) {
        RemoveList = removeList;
    }
}
