/*
 * Models one saved address as Gson reads and writes it, with place names from country down to
 * street, coordinates, a tag list and a default flag. Every stored field carries @Expose, so Gson
 * keeps it even when set to skip unexposed fields. The fullAddress getter has no backing field, so
 * Gson never writes it. The getter joins address and detail with no separator and treats null as
 * empty, so address "Road 5" with detail null gives "Road 5".
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Addresses {

    /**
     * Id : 1
     * CreateTime : 1597562010
     * IsDefault : false
     * Name : scvfd
     * Address : cdscvfdv
     * Detail : cdscvfdv
     * Province : sdfcdf
     * City : sdf
     * District : sdc
     * Street : sdf
     * Longitude : 1
     * Latitude : 2
     * Tag : home
     * Tags : []
     * Country : cn
     * Point : 1,2
     * Mobile :
     */

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Int = 0
    /**
     * Read as an Int, so the value must fit in 32 bits.
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Int = 0
    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    @Expose
    var isDefault: Boolean = false
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
    @SerializedName(value = "Address", alternate = ["address"])
    @Expose
    var address: String? = null
    @SerializedName(value = "Detail", alternate = ["detail"])
    @Expose
    var detail: String? = null
    @SerializedName(value = "Province", alternate = ["province"])
    @Expose
    var province: String? = null
    @SerializedName(value = "City", alternate = ["city"])
    @Expose
    var city: String? = null
    @SerializedName(value = "District", alternate = ["district"])
    @Expose
    var district: String? = null
    @SerializedName(value = "Street", alternate = ["street"])
    @Expose
    var street: String? = null
    /**
     * Longitude and latitude stay at 0.0 when the JSON omits them.
     */
    @SerializedName(value = "Longitude", alternate = ["longitude"])
    @Expose
    var longitude: Double = 0.0
    @SerializedName(value = "Latitude", alternate = ["latitude"])
    @Expose
    var latitude: Double = 0.0
    @SerializedName(value = "Tag", alternate = ["tag"])
    @Expose
    var tag: String? = null
    @SerializedName(value = "Country", alternate = ["country"])
    @Expose
    var country: String? = null
    @SerializedName(value = "Point", alternate = ["point"])
    @Expose
    var point: String? = null
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null
    /**
     * Stays null, not empty, when the JSON has no tags key.
     */
    @SerializedName(value = "Tags", alternate = ["tags"])
    @Expose
    var tags: List<String>? = null

    /** The address with its detail, as a card's detail lists it. */
    val fullAddress: String get() = (address ?: "") + (detail ?: "")
}
