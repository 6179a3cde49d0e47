/*
 * Holds visit-card settings for one user and one data item, plus a list of permission entries.
 * Gson maps it from JSON and it is Java-serializable.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class VisitCardConfig implements Serializable{


    /**
     * A fixed serial version keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = -8469977370792845917L;

    @SerializedName(value = "UserId", alternate = {"userId"})
    private long userId;

    @SerializedName(value = "DataId", alternate = {"dataId"})
    private long dataId;
    @SerializedName(value = "UpdateTime", alternate = {"updateTime"})
    private long updateTime;
    @SerializedName(value = "VisitCardDataType", alternate = {"visitCardDataType"})
    private int visitCardDataType;
    /**
     * Starts as an empty list. When the key is absent, Gson keeps this list because the default
     * constructor runs first.
     */
    @SerializedName(value = "Permissionps", alternate = {"permissionps"})
    private List<PermissionpsBean> permissionps=new ArrayList<>();

    public static class PermissionpsBean implements Serializable{

        private int PermissionpsType;
        private List<Long> Source;

        public int getRoleType() {
            return PermissionpsType;
        }

        public void setRoleType(int roleType) {
            PermissionpsType = roleType;
        }

        public List<Long> getSource() {
            return Source;
        }

        public void setSource(List<Long> source) {
            Source = source;
        }
    }
}
