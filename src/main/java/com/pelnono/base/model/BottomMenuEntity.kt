package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.pelnono.base.listener.template.ConfigClickLisenerImpl

class BottomMenuEntity(var drawable: Int, var text: Int) : Parcelable {

    /** What a template screen runs when the entry is pressed. */
    var clickLisener: ConfigClickLisenerImpl<*>? = null

    /** How the action list shows the entry: ActionPopAdapter.DEFAULT or TITLE. */
    var style: Int = 0

    /** Theme colour indexes (R.styleable.app_color_attrs_*) of the text and icon; 0 is the title colour. */
    var color: Int = 0
    var iconfontcolor: Int = 0

    /** Text shown instead of [text] when set. */
    var showText: String? = null

    /**
     * Text-only entry; drawable becomes 0, which is never a valid resource id.
     */
    constructor(text: Int) : this(0, text)

    /** An entry in the given theme colour (an R.styleable.app_color_attrs_* index). */
    constructor(drawable: Int, text: Int, color: Int) : this(drawable, text) {
        this.color = color
    }

    /** Styled text shown instead of [showText] and [text] when set. */
    var mRichText: CharSequence? = null

    /** A text-only entry of styled text. */
    constructor(richText: CharSequence) : this(0, 0) {
        mRichText = richText
    }

    /** An entry whose text is given as it shows. */
    constructor(drawable: Int, showText: String?) : this(drawable, 0) {
        this.showText = showText
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        parcel.writeInt(text)
        parcel.writeInt(style)
        parcel.writeInt(color)
        parcel.writeInt(iconfontcolor)
        parcel.writeString(showText)
        TextUtils.writeToParcel(mRichText, parcel, flags)
        parcel.writeSerializable(clickLisener)
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuEntity> {
        override fun createFromParcel(parcel: Parcel) = BottomMenuEntity(parcel.readInt(), parcel.readInt()).apply {
            style = parcel.readInt()
            color = parcel.readInt()
            iconfontcolor = parcel.readInt()
            showText = parcel.readString()
            mRichText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            clickLisener = parcel.readSerializable() as ConfigClickLisenerImpl<*>?
        }

        override fun newArray(size: Int) = arrayOfNulls<BottomMenuEntity>(size)
    }
}
