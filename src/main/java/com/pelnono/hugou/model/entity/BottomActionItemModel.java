/*
 * Holds a title, an index and a style type code for one selectable item.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

public class BottomActionItemModel implements Serializable {
    private int index;
    private String itemTitle;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    private int styleType;

    /**
     * Leaves styleType at its default 0.
     */
    public BottomActionItemModel( String itemTitle, int index) {
        this.itemTitle = itemTitle;
        this.index = index;
    }

    /**
     * The third argument, raduis, is stored as styleType.
     */
    public BottomActionItemModel(String itemTitle, int index, int raduis) {
        this.itemTitle = itemTitle;
        this.index = index;
        this.styleType = raduis;
    }

    public int getIndex() {
        return index;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
