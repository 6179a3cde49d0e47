/*
 * Flat data row for a multi-type adapter. It holds a title, a layout type, an id, a string value,
 * a boolean value, a hide flag and a description, all set through the full constructor or the
 * setters.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.thirdlib.kaluadapter.model.MultModel;

public class MultMenuLevel1Item implements MultModel {
    private String subTitle;
    private int subLayoutType;
    private int subId;
    private String subValue;
    private boolean subBooleanValue;
    private boolean isSubHide;
    private String subDesc;

    /**
     * Leaves the ints at 0, the booleans false and the strings null.
     */
    public MultMenuLevel1Item(){}

    /**
     * Copies the seven arguments in order; nothing is checked or defaulted.
     */
    public MultMenuLevel1Item(String subTitle,
                              int subLayoutType,
                              int subId,
                              String subValue,
                              boolean subBooleanValue,
                              boolean isSubHide,
                              String subDesc){
        this.subTitle = subTitle;
        this.subLayoutType = subLayoutType;
        this.subId = subId;
        this.subValue = subValue;
        this.subBooleanValue = subBooleanValue;
        this.isSubHide = isSubHide;
        this.subDesc = subDesc;
    }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public int getSubLayoutType() { return subLayoutType; }

    public void setSubLayoutType(int subLayoutType) { this.subLayoutType = subLayoutType; }

    public int getSubId() { return subId; }

    public void setSubId(int subId) { this.subId = subId; }

    public String getSubValue() { return subValue; }

    public void setSubValue(String subValue) { this.subValue = subValue; }

    public boolean isSubBooleanValue() { return subBooleanValue; }

    public void setSubBooleanValue(boolean subBooleanValue) { this.subBooleanValue = subBooleanValue; }

    public boolean isSubHide() { return isSubHide; }

    public void setSubHide(boolean subHide) { isSubHide = subHide; }

    public String getSubDesc() { return subDesc; }

    public void setSubDesc(String subDesc) { this.subDesc = subDesc; }

    /**
     * Returns 1 for every instance, whatever subLayoutType holds.
     */
    public int getItemType() {
        return 1;
    }

    /**
     * Also fixed at 1, so every instance reports the same adapter type; subLayoutType has no
     * effect on it.
     */
    @Override
    public int getMultType() {
        return 1;
    }
}
