package com.pelnono.base.model

import android.os.Parcel
import android.text.InputType
import android.os.Parcelable

/** Describe:过滤EditText
 *
 */
class EditTextFilter : Parcelable {
    var title: String? = null
    var hint: String? = null
    var inputText: String? = null

    /**
     * The length limits default to 0 and 255 unless the caller overrides them.
     */
    var maxLength: Int = 255
    var minLength: Int = 0
    var inputFilter: String? = null
    var inputFilterTip: String? = null
    var canEmpty = true
    var inputType: Int = InputType.TYPE_CLASS_TEXT


    constructor() {}

    override fun toString(): String {
        return "EditTextFilter(title=$title, hint=$hint, inputText=$inputText, maxLength=$maxLength, minLength=$minLength, inputFilter=$inputFilter, inputFilterTip=$inputFilterTip, canEmpty=$canEmpty)"
    }

    /**
     * The write order must match the Parcel constructor exactly. A new field goes at the same
     * position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeString(inputText)
        parcel.writeInt(maxLength)
        parcel.writeInt(minLength)
        parcel.writeString(inputFilter)
        parcel.writeString(inputFilterTip)
        // The Boolean is written as one byte, 1 or 0. Any nonzero byte reads back as true.
        parcel.writeByte((if (canEmpty) 1 else 0).toByte())
        parcel.writeInt(inputType)
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        hint = parcel.readString()
        inputText = parcel.readString()
        maxLength = parcel.readInt()
        minLength = parcel.readInt()
        inputFilter = parcel.readString()
        inputFilterTip = parcel.readString()
        canEmpty = parcel.readByte().toInt() != 0
        inputType = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditTextFilter> {
        override fun createFromParcel(parcel: Parcel): EditTextFilter {
            return EditTextFilter(parcel)
        }

        override fun newArray(size: Int): Array<EditTextFilter?> {
            return arrayOfNulls(size)
        }
    }

}
