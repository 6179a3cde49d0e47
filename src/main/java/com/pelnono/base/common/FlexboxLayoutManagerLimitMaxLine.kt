/*
 * Caps the flex lines the Flexbox layout keeps at maxLine, so items past that row are left out of
 * the layout. A maxLine of 0 or less means there is no cap.
 */
package com.pelnono.base.common

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/**
 *    desc   : FlexboxLayoutManager
 *    note   : 自定义FlexboxLayoutManager 可以限制展示的最大行数
 */
class FlexboxLayoutManagerLimitMaxLine protected constructor() : FlexboxLayoutManager(null) {

    private var maxLine = 0

    constructor(maxLine: Int) : this() {
        this.maxLine = maxLine
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val linesInternal = super.getFlexLinesInternal()
        val displayTagLine = maxLine
        val tagLineCount = linesInternal.size
        if (displayTagLine > 0 && tagLineCount > displayTagLine) {
            linesInternal.subList(displayTagLine, tagLineCount).clear()
        }
        return linesInternal
    }
}
