/*
 * Describes an available app version: name, numeric code, download address, remark, whether the
 * update is forced, and when it was added.
 */
package com.pelnono.hugou.model.entity;

/**
 *  版本更新信息
 */

public class VersionInfo {

    private int Id;
    private String Version;
    private int Code;
    private String ApkAddress;
    private String Remark;
    /**
     * Boxed Boolean, so it stays null until set and isForce() can return null. Unboxing that
     * result in a condition would throw NullPointerException.
     */
    private Boolean IsForce;
    private String AddTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getApkAddress() {
        return ApkAddress;
    }

    public void setApkAddress(String ApkAddress) {
        this.ApkAddress = ApkAddress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Boolean isForce() {
        return IsForce;
    }

    /**
     * The parameter and method names differ from the field, but this writes IsForce directly.
     */
    public void setForce(Boolean force) {
        IsForce = force;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
