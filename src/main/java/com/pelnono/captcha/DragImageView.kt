package com.pelnono.captcha

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * The block-puzzle view of dialog_block_puzzle: the picture, the block and the slider of drag_view.
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.drag_view, this, true)
    }
}
