package com.pelnono.base.model

import com.pelnono.base.R

class HeadEntity {
    var topTX:String
    var bottomTx:String
    var numTip = 0
    var bottomTxColor: Int = R.color.color_white_80
    /**
     * Copied once at construction, so later changes to bottomTxColor leave topTXColor unchanged.
     */
    var topTXColor:Int=bottomTxColor
    var isTip = false

    constructor(tx: Any) : this(tx, "")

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
     * A null bottomTx becomes the text "null", not an empty string.
     */
    constructor(tx: Any, bottomTx: Any?, tip: Boolean) {
        this.topTX = tx.toString()
        this.bottomTx = bottomTx.toString()
        isTip = tip
    }
}
