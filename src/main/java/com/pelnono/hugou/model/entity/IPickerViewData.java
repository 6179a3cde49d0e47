/*
 * Contract for items shown in a picker: each item supplies its own display text.
 */
package com.pelnono.hugou.model.entity;

/**
 * 选择器所展现的数据实体需要实现该接口
 */

public interface IPickerViewData {

    String getPickerViewText();

}
