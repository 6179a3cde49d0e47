package com.pelnono.user.model.entity

/**
 * 省/州: one State element of the city XML (XmlCityHandler), with its cities as districtList.
 */
class StateModel constructor() : IPickerViewData {
    override var pickerViewText: String? = null
        private set
    var code: String? = null
    var districtList: MutableList<NewCityModel>? = null

    fun setName(name: String?) {
        this.pickerViewText = name
    }

    override fun toString(): String {
        return "State [name=" + this.pickerViewText + ", code=" + this.code + "]"
    }
}
