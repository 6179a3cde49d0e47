/*
 * Splits a response into three lists of GroupAddUserEntity under the JSON keys Success, NoFriend
 * and Apply. Gson also accepts each key in lower-camel form when it reads them.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupAddGroupUserEntity {
    /**
     * Any list whose key is missing stays null rather than empty, so check each list before
     * iterating over it.
     */
    @SerializedName(value = "Success", alternate = "success")
    private List<GroupAddUserEntity> success;
    @SerializedName(value = "NoFriend", alternate = "noFriend")
    private List<GroupAddUserEntity> noFriend;
    @SerializedName(value = "Apply", alternate = "apply")
    private List<GroupAddUserEntity> apply;

    public List<GroupAddUserEntity> getSuccess() {
        return success;
    }

    public void setSuccess(List<GroupAddUserEntity> success) {
        this.success = success;
    }

    public List<GroupAddUserEntity> getNoFriend() {
        return noFriend;
    }

    public void setNoFriend(List<GroupAddUserEntity> noFriend) {
        this.noFriend = noFriend;
    }

    public List<GroupAddUserEntity> getApply() {
        return apply;
    }

    public void setApply(List<GroupAddUserEntity> apply) {
        this.apply = apply;
    }
}
