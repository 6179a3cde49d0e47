/*
 * Row model holding a title, a description, an int type, an int layout type, an on/off value, an
 * optional text value and a show flag. The values are filled through one of the constructors or
 * through the setters.
 */
package com.pelnono.hugou.model.entity;

public class GroupJurisdictionEntity {
    private String title;
    private String desc;
    private int type;
    private int layoutType;
    private String valueText;
    private boolean value;
    private boolean show;

    /**
     * The no-argument form leaves the strings null, the ints zero and both flags false.
     */
    public GroupJurisdictionEntity() {

    }

    /**
     * This short form sets neither valueText nor show, so they stay null and false. Use the longer
     * form when either of them is needed.
     */
    public GroupJurisdictionEntity(int layoutType, int type, String title, String desc, boolean value) {
        this.layoutType = layoutType;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.value = value;
    }

    /**
     * Argument order differs from field order here: valueText comes before value, and show comes
     * last.
     */
    public GroupJurisdictionEntity(int layoutType, int type, String title, String desc, String valueText, boolean value, boolean show) {
        this.layoutType = layoutType;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.value = value;
        this.valueText = valueText;
        this.show = show;
    }


    public int getType() {
        return type;
    }


    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
