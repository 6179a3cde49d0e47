/*
 * Country entry for a picker whose name serves as pickerViewText, which only the constructor and
 * setName can change, while cityList holds its states. The no-arg constructor leaves every field
 * null.
 */
package com.pelnono.user.model.entity

/**
 * @describe: 国家
 */
class CountryModel : IPickerViewData {

    override var pickerViewText: String? = null
        private set

    var code: String? = null

    /** 省份城市列表  */
    var cityList: List<StateModel>? = null

    override fun toString(): String {
        return "CountryModel [name=" + pickerViewText + ", cityList=" + cityList + "]"
    }

    fun setName(name: String?) {
        this.pickerViewText = name
    }

    constructor(name: String?, code: String?, cityList: List<StateModel>?) {
        this.pickerViewText = name
        this.code = code
        this.cityList = cityList
    }

    constructor()

}
