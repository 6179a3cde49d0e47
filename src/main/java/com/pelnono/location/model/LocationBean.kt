/*
 * Holds one address with contact name, phone, coordinates and administrative levels. Gson reads it
 * under capitalised or lower-case keys, and it passes between components as a Parcelable. Getters
 * for country, province, city, district, street and detail turn null or empty into "", so strings
 * built from them never contain "null". fullArea and fullAddress are recomputed on every read from
 * those levels. parcelRead and writeParcel are public so subclasses such as UserAddresss can write
 * the base fields first and append their own in the same order.
 */
package com.pelnono.location.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LocationBean() : Parcelable {

    @Expose
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null

    @Expose
    @SerializedName("Mobile", alternate = ["mobile"])
    var mobile: String? = null

    @Expose
    @SerializedName("Latitude", alternate = ["latitude"])
    var latitude: Double = .0

    @Expose
    @SerializedName("Longitude", alternate = ["longitude"])
    var longitude: Double = .0

    /**
     * Like the other level getters, this maps both null and "" to "", so callers never receive
     * null.
     */
    @Expose
    @SerializedName("Country", alternate = ["country"])
    var country: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName("Province", alternate = ["province"])
    var province: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName("City", alternate = ["city"])
    var city: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName("District", alternate = ["district"])
    var district: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName("Street", alternate = ["street"])
    var street: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName("Address", alternate = ["address"])
    var address: String? = null

    @Expose
    @SerializedName("Point", alternate = ["point"])
    var point: String? = null
    //纯地址

    @Expose
    @SerializedName("FullAddress", alternate = ["fullAddress"])
    var fullAddress: String? = null
        get() = fullArea + detail

    /**
     * The getter builds the area from the level getters, whatever was assigned to the field.
     * Example: province X and city Y differ, giving X+Y+district+street. Province X, city X,
     * district D and street S give XDS, dropping the repeated city. Province, city and district
     * all X gives X+street. An empty province always takes the first branch. fullAddress likewise
     * always returns this area followed by detail.
     */
    @Expose
    @SerializedName("FullArea", alternate = ["fullArea"])
    var fullArea: String? = null
        get() =
            if (province.isNullOrEmpty() || province != city) "$province$city$district$street"
            else if (province == district) district + street
            else "$province$district$street"


    @Expose
    @SerializedName("ImgFileName", alternate = ["imgFileName"])
    var imgFileName: String? = null

    @Expose
    @SerializedName("Detail", alternate = ["detail"])
    var detail: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * Must mirror writeParcel's order. fullAddress and fullArea are assigned last, but their
     * getters ignore these assignments and derive the value again.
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
        fullAddress = parcel.readString()
        fullArea = parcel.readString()
    }

    /**
     * Writes through the getters, so the level fields go out as "" rather than null. fullAddress
     * and fullArea are written as their derived strings.
     */
    fun writeParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(address)
        parcel.writeString(point)
        parcel.writeString(imgFileName)
        parcel.writeString(detail)
        parcel.writeString(fullAddress)
        parcel.writeString(fullArea)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to writeParcel so subclasses can call it and then append their own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }

    constructor(parcel: Parcel) : this() {
        parcelRead(parcel)
    }


    /**
     * Builds plain LocationBean instances only, so a subclass needs its own CREATOR to come back
     * as its own type.
     */
    companion object CREATOR : Parcelable.Creator<LocationBean> {

        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }
}
