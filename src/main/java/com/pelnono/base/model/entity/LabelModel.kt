package com.pelnono.base.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One label on a label board: its text and colour (a string resource id or text, a colour
 * resource id or "#RRGGBB"), whether it shows a delete mark, and whether it is chosen; a user's
 * own tags (user/relation/LabelManager) also carry their type (0 mail, 1 phone, 2 address).
 */
class LabelModel() : Parcelable {
    var color: Any? = null
    var text: Any? = null
    var delete: Boolean = false
    var isSelect: Boolean = false
    var type: Int? = null

    constructor(text: Any?, delete: Boolean = false) : this() {
        this.text = text
        this.delete = delete
    }

    constructor(color: Any?, text: Any?, isSelect: Boolean? = null) : this() {
        this.color = color
        this.text = text
        this.isSelect = isSelect == true
    }

    constructor(type: Int, text: String) : this() {
        this.type = type
        this.text = text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(color)
        parcel.writeValue(text)
        parcel.writeInt(if (delete) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeValue(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LabelModel> {
        override fun createFromParcel(parcel: Parcel) = LabelModel().apply {
            val loader = LabelModel::class.java.classLoader
            color = parcel.readValue(loader)
            text = parcel.readValue(loader)
            delete = parcel.readInt() == 1
            isSelect = parcel.readInt() == 1
            type = parcel.readValue(loader) as Int?
        }

        override fun newArray(size: Int) = arrayOfNulls<LabelModel>(size)
    }
}
