/*
 * Profile update body built with the no-arg constructor and filled field by field. Keys are
 * written capitalized and accepted in either case when reading, and the class is Serializable.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateUserParam : Serializable {
    //更新用户入参

    @Expose
    @SerializedName("Nation", alternate = ["nation"])
    var nation: String? = null

    /**
     * sex and birthday are primitives, so an unset value is still sent as 0 and never omitted.
     */
    @Expose
    @SerializedName("Sex", alternate = ["sex"])
    var sex = 0

    @Expose
    @SerializedName("Province", alternate = ["province"])
    var province: String? = null

    @Expose
    @SerializedName("City", alternate = ["city"])
    var city: String? = null

    @Expose
    @SerializedName("District", alternate = ["district"])
    var district: String? = null

    /**
     * A separate string from province, city and district, and this class does not check that they
     * agree.
     */
    @Expose
    @SerializedName("DistrictCode", alternate = ["districtCode"])
    var districtCode: String? = null

    @Expose
    @SerializedName("Birthday", alternate = ["birthday"])
    var birthday = 0L

    @Expose
    @SerializedName("Signature", alternate = ["signature"])
    var signature: String? = null


}
