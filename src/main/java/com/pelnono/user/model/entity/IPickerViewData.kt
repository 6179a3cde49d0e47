package com.pelnono.user.model.entity

/**
 * 此类的说明: 用户地址-新名片三级联动-框架PickerView的接口
 */
interface IPickerViewData {
    /**
     * 这个用来显示在PickerView上面的字符串,PickerView会通过getPickerViewText方法获取字符串显示出来。
     * @return
     */
    val pickerViewText: String?
}
