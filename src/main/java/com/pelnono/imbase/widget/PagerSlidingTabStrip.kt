package com.pelnono.imbase.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** A row of tabs over a ViewPager: one per page, titled as the pager's adapter names it; a tap opens that page. */
class PagerSlidingTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var viewPager: ViewPager? = null
        set(pager) {
            field = pager
            removeAllViews()
            val adapter = pager?.adapter ?: return
            for (i in 0 until adapter.count) {
                addView(TextView(context).apply {
                    text = adapter.getPageTitle(i) ?: (i + 1).toString()
                    setOnClickListener { pager.currentItem = i }
                }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }
}
