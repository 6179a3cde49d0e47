/*
 * A serializable version-update record with the same core fields as VersionInfo. It adds a title
 * and a system type and keeps the force flag as a primitive.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * members changes it and makes earlier serialized objects unreadable.
 */
public class VersionInfoEntity  implements Serializable {

    private int Id;
    private String Version;
    private int Code;
    private String ApkAddress;
    private String Title;
    private String Remark;
    private int SysType;
    private String AddTime;
    /**
     * Primitive boolean, so it reads false when never set, never null.
     */
    private boolean IsForce;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getApkAddress() {
        return ApkAddress;
    }

    public void setApkAddress(String apkAddress) {
        ApkAddress = apkAddress;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getSysType() {
        return SysType;
    }

    public void setSysType(int sysType) {
        SysType = sysType;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * Unlike the other accessors, this pair keeps the Is prefix in its names: setIsForce and
     * getIsForce.
     */
    public void setIsForce(boolean IsForce) {
        this.IsForce = IsForce;
    }

    public boolean getIsForce() {
        return IsForce;
    }

}
