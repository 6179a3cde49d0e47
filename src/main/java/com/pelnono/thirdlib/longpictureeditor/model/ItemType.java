package com.pelnono.thirdlib.longpictureeditor.model;

/** What a child of the chop layout is: one of the pictures, or the lock between two of them. */
public enum ItemType {
    IMAGE,
    LOCKIMAGE
}
