package com.pelnono.base.widget.base

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * A pop-up built from [getLayoutId]: the constructor inflates it, then runs initView, initValue
 * and initEvent. Clicks on views given this as listener reach [onClick].
 */
abstract class BasePopWindow(val context: Context) : PopupWindow(context), View.OnClickListener {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initValue()

    abstract fun initEvent()

    init {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        isFocusable = true
        isOutsideTouchable = true
        initView()
        initValue()
        initEvent()
    }

    fun <T : View> findView(id: Int): T = contentView.findViewById(id)

    /** Dims (alpha below 1) or restores the window of the activity behind. */
    fun backgroundAlpha(alpha: Float) {
        val window = (context as? Activity)?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }
}
