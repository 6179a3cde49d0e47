/*
 * Row model for a sectioned menu list. A row is either a divider carrying a section title, or an
 * item carrying an operate type plus title, colour and icon values as ints. isSection and
 * getSection feed the SectionModel adapter, which tells the row kinds apart. The constructors
 * choose the kind, and the setters can change any field afterwards.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.io.Serializable;

/**
 * Menu菜单列表实体封装类.
 */
public class MenuEntity implements SectionModel, Serializable {
    /** 菜单标识.**/
    private int menuOperateType;
    /** 菜单标题.**/
    private int title;
    /** 菜单字体颜色.**/
    private int titleColor;
    /** 菜单图标.**/
    private int icon;
    /** 菜单图标颜色.**/
    private int iconColor;
    /** 是否是分割线.**/
    private boolean isSection;
    /** 分割线标题.**/
    private String sectionTitle;

    /**
     * Leaves every int at 0, isSection false and the section title null, for callers that fill the
     * row through setters.
     */
    public MenuEntity(){

    }

    /**
     * Divider form: only the flag and the title are set, and every int field stays 0.
     */
    public MenuEntity(boolean isSection, String sectionTitle){
        this.isSection = isSection;
        this.sectionTitle = sectionTitle;
    }

    /**
     * Item form: sectionTitle stays null, so getSection returns null for these rows.
     */
    public MenuEntity(int menuOperateType,
                      int title,
                      int titleColor,
                      int icon,
                      int iconColor,
                      boolean isSection) {
        this.menuOperateType = menuOperateType;
        this.title = title;
        this.titleColor = titleColor;
        this.icon = icon;
        this.iconColor = iconColor;
        this.isSection = isSection;
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    /**
     * Returns the same field as getSectionTitle.
     */
    public String getSection() {
        return sectionTitle;
    }

    public int getMenuOperateType() {
        return menuOperateType;
    }

    public void setMenuOperateType(int menuOperateType) {
        this.menuOperateType = menuOperateType;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }
}
