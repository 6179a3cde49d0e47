/*
 * List entry for a multi-type adapter, storing a title, an int type, an int id, a remark, a value
 * and a tip flag. It reports its kind as the constant 1 through both getItemType and getMultType,
 * whatever subType holds.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.thirdlib.kaluadapter.model.MultModel;

/**
 * 功能：一级 item
 */
public class Level1Item implements MultModel {


    private String subTitle;
    private int subType;
    private int subId;
    private String subRemark;
    private String subValue;
    private boolean isShowTip;


    /**
     * Sets every field at once. The setters below can replace any of them later.
     */
    public Level1Item(String subTitle, int subType, int subId, String subRemark, String subValue, boolean isShowTip) {
        this.subTitle = subTitle;
        this.subType = subType;
        this.subId = subId;
        this.subRemark = subRemark;
        this.subValue = subValue;
        this.isShowTip = isShowTip;
    }

    /**
     * Returns the same constant as getMultType, so keep the two in step if either changes.
     */
    public int getItemType() {
        return 1;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getSubRemark() {
        return subRemark;
    }

    public void setSubRemark(String subRemark) {
        this.subRemark = subRemark;
    }

    public String getSubValue() {
        return subValue;
    }

    public void setSubValue(String subValue) {
        this.subValue = subValue;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    /**
     * Fixed at 1 regardless of subType or any other field, so every Level1Item reports the same
     * kind.
     */
    @Override
    public int getMultType() {
        return 1;
    }
}
