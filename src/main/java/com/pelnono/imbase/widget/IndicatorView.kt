/*
 * A horizontal row of dot views used as a page indicator. initIndicator builds the dots with the
 * first one selected, and playByStartPointToNext moves the selected background from one dot to
 * another. The dots are kept in mImageViews, so initIndicator must run before any move.
 */
package com.pelnono.imbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.pelnono.base.util.DensityUtil
import com.pelnono.imbase.R

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var mImageViews: ArrayList<View>? = null
    /**
     * Each dot is 8 dp square, and every dot but the first has a 15 dp left margin.
     */
    private val size = DensityUtil.dp2px(context, 8)
    private val SIZE_X = 8
    private val marginLeftPx = DensityUtil.dp2px(context, 15)

    fun initIndicator(imgCount: Int) {
        mImageViews = ArrayList()
        // Old dots are removed first, so repeated calls rebuild the row instead of appending to
        // it.
        this.removeAllViews()
        var view: View
        for (i in 0 until imgCount) {
            view = View(context)
            val params = LinearLayout.LayoutParams(size, size)
            if (i != 0) {
                params.leftMargin = marginLeftPx
            }
            view.layoutParams = params
            if (i == 0) {
                view.setBackgroundResource(R.drawable.bg_circle_select)
            } else {
                view.setBackgroundResource(R.drawable.bg_circle_unselect)
            }
            mImageViews?.add(view)
            this.addView(view)
        }
    }

    /**
     * 将选中状态从 startPosition 的点移到 nextPosition 的点
     */
    fun playByStartPointToNext(startPosition: Int, nextPosition: Int) {
        var startPosition = startPosition
        var nextPosition = nextPosition
        if (startPosition < 0 || nextPosition < 0 || nextPosition == startPosition) { //参数不合法时都重置为0
            startPosition = 0
            nextPosition = 0
        }
        // Indexes at or beyond the count given to initIndicator throw; only negative or equal
        // positions are replaced.
        val startView = mImageViews!![startPosition]
        val nextView = mImageViews!![nextPosition]



        nextView.setBackgroundResource(R.drawable.bg_circle_select)
        startView.setBackgroundResource(R.drawable.bg_circle_unselect)//再把原位置更换为未选中
    }
}
