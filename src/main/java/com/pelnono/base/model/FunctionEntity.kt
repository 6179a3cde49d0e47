/*
 * Data model for a function entry with an integer type and a nullable name, which Gson reads from
 * lowercase or capitalized keys and Android can pass inside a Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能入口实体
 */
data class FunctionEntity(
    @SerializedName("type", alternate = ["Type"],  )
    @Expose
    var type: Int,
    @SerializedName("name", alternate = ["Name"], )
    @Expose
    var name: String?
) : Parcelable{
    /**
     * Reads type first and then name, in the same order writeToParcel writes them; a null name
     * round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionEntity> {
        override fun createFromParcel(parcel: Parcel): FunctionEntity {
            return FunctionEntity(parcel)
        }

        override fun newArray(size: Int): Array<FunctionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
