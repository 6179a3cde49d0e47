/*
 * Actions offered for a position item, each with an int code from 1 to 3 and a display label.
 */
package com.pelnono.hugou.model.entity;

import java.util.ArrayList;
import java.util.List;

public enum PositionMoreClickType {
    /**
     * 编辑
     */
    EDIT(1, "编辑"),
    /**
     * 分享
     */
    SHARE(2, "分享"),
    /**
     * 删除
     */
    DELETE(3, "删除");

    private String value;
    private int type;

    PositionMoreClickType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    };

    /**
     * Builds a new list on every call in the order EDIT, SHARE, DELETE, so a caller can change it
     * without affecting other callers.
     */
    public static List<PositionMoreClickType> getActions() {
        List<PositionMoreClickType> types = new ArrayList<>();
        types.add(EDIT);
        types.add(SHARE);
        types.add(DELETE);
        return types;
    }
}
