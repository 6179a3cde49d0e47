/*
 * Holds a header cell's top and bottom text, their colour resource ids, a tip count and flag, and
 * an optional click listener, and carries it as a Parcelable. Unparcelling rebuilds it through the
 * two-text constructor, then sets the remaining fields in the order writeToParcel wrote them.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.base.R
import com.pelnono.base.listener.template.ConfigClickLisenerImpl

class HeadEntity : Parcelable {
    var topTX:String
    var bottomTx:String
    var numTip = 0
    var bottomTxColor: Int = R.color.color_white_80
    /**
     * Initialised from bottomTxColor, so both colours start as R.color.color_white_80 unless the
     * three-argument constructor sets this one.
     */
    var topTXColor:Int=bottomTxColor
    var isTip = false

    /** What a template screen runs when the icon is pressed. */
    var clickLisener: ConfigClickLisenerImpl<*>? = null

    constructor(tx: Any) : this(tx, "")

    /**
     * Any value is turned into text with toString; for example, the Int 5 becomes "5".
     */
    constructor(tx: Any, bottomTx: Any) {
        this.topTX = tx.toString()
        this.bottomTx = bottomTx.toString()
    }

    constructor(tx: Any, bottomTx: Any, topTXColor:Int) {
        this.topTX = tx.toString()
        this.bottomTx = bottomTx.toString()
        this.topTXColor=topTXColor;
    }

    /**
     * A null bottomTx becomes the four-letter text "null" through toString.
     */
    constructor(tx: Any, bottomTx: Any?, tip: Boolean) {
        this.topTX = tx.toString()
        this.bottomTx = bottomTx.toString()
        isTip = tip
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topTX)
        parcel.writeString(bottomTx)
        parcel.writeInt(numTip)
        parcel.writeInt(bottomTxColor)
        parcel.writeInt(topTXColor)
        parcel.writeByte(if (isTip) 1 else 0)
        parcel.writeSerializable(clickLisener)
    }

    companion object CREATOR : Parcelable.Creator<HeadEntity> {
        /**
         * orEmpty maps a null string read from the parcel to "" before it reaches the non-null
         * constructor parameters.
         */
        override fun createFromParcel(parcel: Parcel) = HeadEntity(parcel.readString().orEmpty(), parcel.readString().orEmpty()).apply {
            numTip = parcel.readInt()
            bottomTxColor = parcel.readInt()
            topTXColor = parcel.readInt()
            isTip = parcel.readByte() != 0.toByte()
            clickLisener = parcel.readSerializable() as ConfigClickLisenerImpl<*>?
        }

        override fun newArray(size: Int) = arrayOfNulls<HeadEntity>(size)
    }
}
