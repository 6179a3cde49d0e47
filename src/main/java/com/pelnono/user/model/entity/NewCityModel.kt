/*
 * A city entry for the picker. The displayed name lives in pickerViewText, which can be set only
 * through the two-argument constructor or setName; code is stored alongside it.
 */
package com.pelnono.user.model.entity

class NewCityModel constructor() : IPickerViewData {
    override var pickerViewText: String? = null
        private set
    var code: String? = null

    constructor(name: String?, code: String?) : this() {
        this.pickerViewText = name
        this.code = code
    }

    fun setName(name: String?) {
        this.pickerViewText = name
    }

    override fun toString(): String {
        return "City [name=" + this.pickerViewText + ", code=" + this.code + "]"
    }
}
