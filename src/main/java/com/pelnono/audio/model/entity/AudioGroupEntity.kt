/*
 * Holds one audio group that Gson fills from its @Expose fields, plus a local isPick selection
 * flag. It moves between Android components as a Parcelable. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. isPick is never written, so a copy
 * rebuilt from a parcel always starts unpicked.
 */
package com.pelnono.audio.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class AudioGroupEntity() : Parcelable {
    @Expose
    var createHgId: Long? = null

    @Expose
    var createTime: Long? = null

    @Expose
    var enterpriseId: Long? = null

    @Expose
    var id: String? = null

    @Expose
    var name: String? = null

    @Expose
    var updateHgId: Long? = null

    @Expose
    var updateTime: Long? = null

    @Expose
    var type: Int? = null

    // app 增加是否选中，默认不选中
    var isPick: Boolean = false

    /**
     * Nullable numbers go through readValue, so a null written by writeValue comes back as null.
     * The safe cast leaves a field null if the stored value has another type. Adding or reordering
     * a field means changing this constructor and writeToParcel together.
     */
    constructor(parcel: Parcel) : this() {
        createHgId = parcel.readValue(Long::class.java.classLoader) as? Long
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        enterpriseId = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readString()
        name = parcel.readString()
        updateHgId = parcel.readValue(Long::class.java.classLoader) as? Long
        updateTime = parcel.readValue(Long::class.java.classLoader) as? Long
        type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(createHgId)
        parcel.writeValue(createTime)
        parcel.writeValue(enterpriseId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeValue(updateHgId)
        parcel.writeValue(updateTime)
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it as the creator a Parcelable needs.
     * newArray hands back null-filled arrays for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AudioGroupEntity> {
        override fun createFromParcel(parcel: Parcel): AudioGroupEntity {
            return AudioGroupEntity(parcel)
        }

        override fun newArray(size: Int): Array<AudioGroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
