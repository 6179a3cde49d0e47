/*
 * Shows text in a custom font loaded from the app's assets, so that characters in the text appear
 * as icon glyphs from that font.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自定义字体图标TextView
 */
class IconFontTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * Every instance loads the font file again; if the asset is missing, Typeface.createFromAsset
     * throws while the view is being constructed.
     */
    private fun initView(context: Context) {
        val iconTypeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        typeface = iconTypeface
    }
}
