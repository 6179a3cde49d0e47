/*
 * Binds the onSlideTopToBottomResultAction attribute on a SlidingLayout. When the value is true,
 * it installs a sliding listener that keeps the latest slide offset. When the layout then reports
 * state 1 with that offset above 150, the listener opens HomeTabSettingActivity from the view's
 * context. When the value is false, it calls setSlidingMode(-1) instead. The offset lives in the
 * listener's own field, so the check only sees the current distance if onSlidingOffset runs before
 * onSlidingStateChange.
 */
package com.pelnono.user.adapter.binding.slidelayout

import android.view.View
import androidx.databinding.BindingAdapter
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.user.ui.setting.HomeTabSettingActivity
import com.pelnono.user.widget.slide.SlidingLayout
import kotlin.jvm.JvmStatic

object ViewAdapter {

    @JvmStatic
    @BindingAdapter(value = ["onSlideTopToBottomResultAction",], requireAll = false)
    fun bindSlideTopToBottomResultAction(view: SlidingLayout, isAction: Boolean) {
        if (isAction) {
            view.setSlidingListener(object : SlidingLayout.SlidingListener {

                var mDelta = 0f
                override fun onSlidingOffset(v: View?, delta: Float) {
                    mDelta = delta
                    printWoodyMsg("delta:$delta")
                }

                override fun onSlidingStateChange(v: View?, state: Int) {

                    //滑动距离超过150时打开首页标签设置
                    when (state) {
                        1 -> {

                            if (isAction) {
                                // The test is strict: a last offset of 151 opens the settings
                                // screen, and 150 does not.
                                if (mDelta > 150f) {
                                    if (v != null) {
                                        v.context?.let {
                                            HomeTabSettingActivity.startActivity(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onSlidingChangePointer(v: View?, pointerId: Int) {
                }

            })
        } else {
            view.setSlidingMode(-1)
        }
    }
}
