/*
 * Display item holding either two text labels or int name, icon and color values, plus tip, custom
 * and number flags. Each constructor fills one combination of these and leaves the rest at Java
 * defaults: zero, null or false.
 */
package com.pelnono.hugou.model.entity;

public class HeadEntity {
    private int headName;
    private int headIcon;
    private int headColor;
    private String topName;
    private String bottomName;
    private boolean isTip;
    private boolean isCustom;
    private boolean isNum;

    /**
     * Text form: the int fields stay zero, and isCustom is the only flag that gets set.
     */
    public HeadEntity(String topName, String bottomName, boolean isCustom) {
        this.topName = topName;
        this.bottomName = bottomName;
        this.isCustom = isCustom;
    }

    public HeadEntity(int headName, int headIcon) {
        this.headName = headName;
        this.headIcon = headIcon;
    }

    /**
     * The overload is chosen by where the boolean sits. With the boolean second, this form runs
     * and sets isNum; with it third, the form below sets isTip; with three ints, the form that
     * sets headColor runs.
     */
    public HeadEntity(int headName, boolean isNum, int headIcon) {
        this.headName = headName;
        this.isNum = isNum;
        this.headIcon = headIcon;
    }

    public HeadEntity(int headName, int headIcon, int headColor) {
        this.headName = headName;
        this.headIcon = headIcon;
        this.headColor = headColor;
    }

    /**
     * A call like new HeadEntity(a, b, true) lands here and sets isTip. A call like new
     * HeadEntity(a, true, b) goes to the isNum form instead, and headColor stays zero in both
     * cases.
     */
    public HeadEntity(int headName, int headIcon, boolean isTip) {
        this.headName = headName;
        this.headIcon = headIcon;
        this.isTip = isTip;
    }

    public boolean isTip() {
        return isTip;
    }

    public void setTip(boolean tip) {
        isTip = tip;
    }

    public boolean isNum() {
        return isNum;
    }

    public void setNum(boolean num) {
        isNum = num;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public int getHeadName() {
        return headName;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public void setHeadName(int headName) {
        this.headName = headName;
    }

    public void setHeadColor(int headColor) {
        this.headColor = headColor;
    }

    public int getHeadColor() {
        return headColor;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }
}
