/*
 * Request data for previewing a card as a given user: a user id, a role and a module number. The
 * role holds an int type and a list of source ids.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 名片预览用户实体封装类.
 */
public class PreviewUserParam implements Serializable {
    /**
     * On reading, Gson also accepts the alternate key named here.
     */
    @SerializedName(value = "", alternate = "userId")
    private long userId;
    @SerializedName(value = "", alternate = "role")
    private PreviewUserParam.RoleBean role = new PreviewUserParam.RoleBean();
    @SerializedName(value = "", alternate = "visitCardModule")
    private int visitCardModule;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public PreviewUserParam.RoleBean getRole() {
        return role;
    }

    public void setRole(PreviewUserParam.RoleBean role) {
        this.role = role;
    }

    public int getVisitCardModule() {
        return visitCardModule;
    }

    public void setVisitCardModule(int visitCardModule) {
        this.visitCardModule = visitCardModule;
    }

    /**
     * Role part: an int type and a list of long ids, Serializable like its parent.
     */
    public static class RoleBean implements Serializable {
        @SerializedName(value = "RoleType", alternate = "roleType")
        private int roleType;
        @SerializedName(value = "Source", alternate = "source")
        private List<Long> source = new ArrayList<>();

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public List<Long> getSource() {
            return source;
        }

        public void setSource(List<Long> source) {
            this.source = source;
        }
    }
}
