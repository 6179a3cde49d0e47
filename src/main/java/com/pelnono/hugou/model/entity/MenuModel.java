/*
 * Row model for a menu list with dividers, read through SectionModel. Item rows carry an operate
 * type, an icon and a name as ints, plus an optional danger flag. Divider rows carry only a title.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.io.Serializable;

/**
 * 菜单实体封装基类.
 */
public class MenuModel implements SectionModel, Serializable {
    /** 菜单行为标识类型.**/
    private int menuOperate;
    /** 菜单图标，资源ID.**/
    private int menuIcon;
    /** 菜单文本描述.**/
    private int menuName;
    /** 菜单样式，危险操作使用红色样式.**/
    private boolean isDanger;
    /** 菜单标题，用于分割.**/
    private String sectionTitle;
    /** Menu菜单实体是否是分割线.**/
    private boolean isSection;

    /**
     * Item row with isDanger false and no section title.
     */
    public MenuModel(int menuOperate, int menuIcon, int menuName) {
        this.menuOperate = menuOperate;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
    }

    /**
     * Only way to make a divider: it sets isSection to true, and no setter changes that flag or
     * the title later.
     */
    public MenuModel(String sectionTitle){
        this.sectionTitle = sectionTitle;
        this.isSection = true;
    }

    public MenuModel(int menuOperate, int menuIcon, int menuName, boolean isDanger) {
        this.menuOperate = menuOperate;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.isDanger = isDanger;
    }

    public int getMenuOperate() {
        return menuOperate;
    }

    public void setMenuOperate(int menuOperate) {
        this.menuOperate = menuOperate;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public int getMenuName() {
        return menuName;
    }

    public void setMenuName(int menuName) {
        this.menuName = menuName;
    }

    public boolean isDanger() {
        return isDanger;
    }

    public void setDanger(boolean danger) {
        isDanger = danger;
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    /**
     * Null for item rows, because only the divider constructor sets the title.
     */
    public String getSection() {
        return sectionTitle;
    }
}
