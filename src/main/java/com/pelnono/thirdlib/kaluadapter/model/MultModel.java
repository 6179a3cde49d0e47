package com.pelnono.thirdlib.kaluadapter.model;

/** An item of a multi-type list; its mult type picks the layout registered with addMult. */
public interface MultModel {
    int getItemType();

    int getMultType();
}
