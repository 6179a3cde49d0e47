package com.pelnono.location.db.table

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

/**
 * Title: BaseLocation
 *
 * Description: address基类
 */
open class BaseLocation : BaseItem(), Serializable {

    /**
     * 省
     */
    @SerializedName(value = "Province", alternate = ["province"])
    @Expose
    var province: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * 市
     */
    @SerializedName(value = "City", alternate = ["city"])
    @Expose
    var city: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * 区县
     */
    @SerializedName(value = "District", alternate = ["district"])
    @Expose
    var district: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * 街道
     */
    @SerializedName(value = "Street", alternate = ["street"])
    @Expose
    var street: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * 门牌号
     */
    @SerializedName(value = "Detail", alternate = ["detail"])
    @Expose
    var detail: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * 详细地址
     */
    @SerializedName(value = "Address", alternate = ["address"])
    @Expose
    var address: String? = null
    /**
     * 联系电话
     */
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    /**
     * 国家
     */
    @SerializedName(value = "Country", alternate = ["country"])
    @Expose
    var country: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
}
