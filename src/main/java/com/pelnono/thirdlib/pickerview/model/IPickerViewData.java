package com.pelnono.thirdlib.pickerview.model;

/** An option that names itself in a picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
