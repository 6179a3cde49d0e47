/*
 * Holds an address read by Gson and passed between components as a Parcelable. The getters of the
 * part fields turn null or empty values into "". fullArea is built from province, city, district
 * and street, and fullAddress is fullArea followed by detail. Neither of these two getters returns
 * its stored value. The class is open, and it exposes parcelRead and writeParcel so subclasses can
 * reuse the same field order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Des: 地址类
 *
 */

open class LocationBean() : Parcelable {
    /**
     * 地址
     * address :
     * city :
     * country :
     * detail :
     * district :
     * fullAddress :
     * fullArea :
     * imgFileName :
     * latitude :
     * longitude :
     * name :
     * point :
     * province :
     * street :
     */

    @SerializedName(value = "Address", alternate = ["address"])
    @Expose
    var address: String? = null
    /**
     * Like country, detail, district, province and street, this getter returns "" for a null or
     * empty stored value, so reads never give null even though the type is nullable.
     */
    @SerializedName(value = "City", alternate = ["city"])
    @Expose
    var city: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    @SerializedName(value = "Country", alternate = ["country"])
    @Expose
    var country: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    @SerializedName(value = "Detail", alternate = ["detail"])
    @Expose
    var detail: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    @SerializedName(value = "District", alternate = ["district"])
    @Expose
    var district: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    //详细地址
    @SerializedName(value = "FullAddress", alternate = ["fullAddress"])
    @Expose
    var fullAddress: String? = null
        get() = fullArea + detail
    //省-市-区/县
    @SerializedName(value = "FullArea", alternate = ["fullArea"])
    @Expose
    var fullArea: String? = null
        get() =//市内
            //直辖市
            if (!TextUtils.isEmpty(province) && province == city)
                /**
                 * Reached only when province is non-empty and equals city. If district also equals
                 * province, only district plus street is used: province "A", city "A", district
                 * "A", street "S" gives "AS", while district "B" gives "ABS". Any other case
                 * concatenates all four parts.
                 */
                if (province == district) {
                    district + street
                } else {
                    province + district + street
                }
            else//港澳/海外
                province + city + district + street


    @SerializedName(value = "ImgFileName", alternate = ["imgFileName"])
    @Expose
    var imgFileName: String? = null
    /**
     * Latitude and longitude default to 0.0 when absent, so a missing point reads as 0,0.
     */
    @SerializedName(value = "Latitude", alternate = ["latitude"])
    @Expose
    var latitude: Double = 0.toDouble()
    @SerializedName(value = "Longitude", alternate = ["longitude"])
    @Expose
    var longitude: Double = 0.toDouble()
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null
    @SerializedName(value = "Point", alternate = ["point"])
    @Expose
    var point: String? = null
    @SerializedName(value = "Province", alternate = ["province"])
    @Expose
    var province: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    @SerializedName(value = "Street", alternate = ["street"])
    @Expose
    var street: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * createFromParcel always builds a plain LocationBean, whatever subclass was written.
     */
    companion object CREATOR : Parcelable.Creator<LocationBean> {
        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read fields in exactly the order writeParcel writes them; both methods are public so
     * subclasses can chain them around their own fields.
     */
    fun parcelRead(parcel: Parcel) {
        name = parcel.readString()
        mobile = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        country = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        street = parcel.readString()
        address = parcel.readString()
        point = parcel.readString()
        imgFileName = parcel.readString()
        detail = parcel.readString()
        // These setters store the values read here, but the fullAddress and fullArea getters
        // recompute from the parts and never return what was stored.
        fullAddress = parcel.readString()
        fullArea = parcel.readString()
    }

    fun writeParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(country)
        parcel.writeString(province)
        // The writes go through the getters, so a null part is written as "" and comes back as "".
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(address)
        parcel.writeString(point)
        parcel.writeString(imgFileName)
        parcel.writeString(detail)
        // fullAddress and fullArea are written as the computed strings their getters return.
        parcel.writeString(fullAddress)
        parcel.writeString(fullArea)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the no-argument constructor, then fills every field through parcelRead.
     */
    constructor(parcel: Parcel) : this() {
        this.parcelRead(parcel)
    }
}
