/*
 * Holds one permission request entry that Gson reads from JSON, where each field accepts a lower-
 * or upper-camel key, and that Android components pass to each other as a Parcelable. The parcel
 * constructor and writeToParcel must handle the eight fields in the same order with matching
 * calls, and CREATOR rebuilds instances through that constructor.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PermissionEntity(
    @Expose @SerializedName(value = "type", alternate = ["Type"])
    val type: Int,

    @Expose @SerializedName(value = "name", alternate = ["Name"])
    val name: String?,

    @Expose @SerializedName(value = "dialogPermitContent", alternate = ["DialogPermitContent"])
    val dialogPermitContent: String?,

    @Expose @SerializedName(value = "permissionName", alternate = ["PermissionName"])
    val permissionName: Array<String?>?,

    @Expose @SerializedName(value = "title", alternate = ["Title"])
    val title: String?,

    @Expose @SerializedName(value = "subTitle", alternate = ["SubTitle"])
    val subTitle: String?,

    @Expose @SerializedName(value = "hasNext", alternate = ["HasNext"])
    var hasNext: Boolean?,

    @Expose @SerializedName(value = "functions", alternate = ["Functions"])
    val functions: List<FunctionEntity>?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. hasNext comes back null
     * when null was written, and functions relies on FunctionEntity acting as its own Parcelable
     * creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArray(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(FunctionEntity)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(dialogPermitContent)
        parcel.writeStringArray(permissionName)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // writeValue is used instead of a primitive write so that a null hasNext survives the
        // round trip.
        parcel.writeValue(hasNext)
        parcel.writeTypedList(functions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionEntity> {
        override fun createFromParcel(parcel: Parcel): PermissionEntity {
            return PermissionEntity(parcel)
        }

        override fun newArray(size: Int): Array<PermissionEntity?> {
            return arrayOfNulls(size)
        }
    }

}
