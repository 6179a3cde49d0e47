/*
 * Describes one text label, with a show color and a text size that default to styleable attribute
 * indices.
 */
package com.pelnono.device.model.entity

import com.pelnono.device.R

class LabelExpandEntity {
    var showText: String? = null
    /**
     * These defaults hold unless the three-argument constructor replaces them.
     */
    var showColor = R.styleable.app_color_attrs_titleTextColor
    var textSize = R.styleable.HugouTextSize_H4

    constructor(showText: String?) {
        this.showText = showText
    }

    constructor(showText: String?, showColor: Int, textSize: Int) {
        this.showText = showText
        this.showColor = showColor
        this.textSize = textSize
    }


}
