/*
 * Describes one icon with its key, value, image paths and status, filled by Gson from keys in
 * either capitalization and passed between Android components as a Parcelable. The parcel
 * constructor reads the ten fields in the same order and with the same call types that
 * writeToParcel writes them, so adding or moving a field means changing both together. CREATOR
 * rebuilds instances through that constructor.
 */
package com.pelnono.base.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IconEntity() : Parcelable {

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName(value = "Iconkey", alternate = ["iconkey"])
    var iconkey: String? = null

    @Expose
    @SerializedName(value = "Iconvalue", alternate = ["iconvalue"])
    var iconvalue: String? = null

    @Expose
    @SerializedName(value = "Path", alternate = ["path"])
    var path: String? = null

    @Expose
    @SerializedName(value = "SelectPath", alternate = ["selectPath"])
    var selectPath: String? = null

    /**
     * The JSON key DarkPath fills lightPath, and toString prints this field under the label
     * darkPath.
     */
    @Expose
    @SerializedName(value = "DarkPath", alternate = ["darkPath"])
    var lightPath: String? = null

    /**
     * In the same way, the JSON key DarkSelectPath fills lightSelectPath.
     */
    @Expose
    @SerializedName(value = "DarkSelectPath", alternate = ["darkSelectPath"])
    var lightSelectPath: String? = null

    @Expose
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime: Long? = null

    @Expose
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0

    @Expose
    @SerializedName(value = "CategoryKey", alternate = ["categoryKey"])
    var categoryKey: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        iconkey = parcel.readString()
        iconvalue = parcel.readString()
        path = parcel.readString()
        selectPath = parcel.readString()
        lightPath = parcel.readString()
        lightSelectPath = parcel.readString()
        // readValue matches the writeValue call for updateTime and returns null when null was
        // written, while id and status are plain primitives that default to 0.
        updateTime = parcel.readValue(Long::class.java.classLoader) as? Long
        status = parcel.readInt()
        categoryKey = parcel.readString()
    }

    override fun toString(): String {
        return "IconEntity(id=$id, iconkey=$iconkey, iconvalue=$iconvalue, path=$path, selectPath=$selectPath, darkPath=$lightPath, darkSelectPath=$lightSelectPath, updateTime=$updateTime, status=$status, categoryKey=$categoryKey)"
    }

    /**
     * Each write here pairs with the read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(iconkey)
        parcel.writeString(iconvalue)
        parcel.writeString(path)
        parcel.writeString(selectPath)
        parcel.writeString(lightPath)
        parcel.writeString(lightSelectPath)
        parcel.writeValue(updateTime)
        parcel.writeInt(status)
        parcel.writeString(categoryKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconEntity> {
        override fun createFromParcel(parcel: Parcel): IconEntity {
            return IconEntity(parcel)
        }

        override fun newArray(size: Int): Array<IconEntity?> {
            return arrayOfNulls(size)
        }
    }

}
