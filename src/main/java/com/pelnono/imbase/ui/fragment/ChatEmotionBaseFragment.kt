/*
 * Shows the emoji keyboard as pages of seven-column grids in a ViewPager, with an indicator of
 * page dots. initView builds every page at once from the keys of the static emotion map in
 * EmotionUtils. The page listener moves the indicator from the old page to the new one. Grid
 * clicks go to onOperationListener as either an emoji key or a backspace.
 */
package com.pelnono.imbase.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.ui.BaseFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.EmotionGridViewAdapter
import com.pelnono.imbase.adapter.EmotionPagerAdapter
import com.pelnono.imbase.listener.ChatInputListener
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.IndicatorView

class ChatEmotionBaseFragment : BaseFragment() {

    override fun getLayoutId(): Int =
            R.layout.fragment_chat_emotion


    override fun initView() {
        super.initView()
        initEmotion()
    }


    override fun bindEventListener() {
        super.bindEventListener()
        findView<ViewPager>(R.id.fragment_chat_vp)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Remembers the previously selected page so the indicator can animate from it to the
            // new one.
            var oldPagerPos: Int = 0
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(pagerPos: Int) {
                findView<IndicatorView>(R.id.fragment_chat_group)?.playByStartPointToNext(oldPagerPos, pagerPos)
                oldPagerPos = pagerPos
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
    }


    // 初始化表情
    private fun initEmotion() {
        // 获取屏幕宽度（行数设置为4）
        val gvWidth = getScreenWidthPx(context!!)
        val spacingWidth = dp2px(10)
        val gvflag = 27
        // Cell width splits the screen width, minus ten spacing gaps, across seven columns. For
        // example, a 1080px screen with 30px spacing gives (1080 - 300) / 7 = 111px after integer
        // division.
        val width: Int = (gvWidth - spacingWidth * (7 + 3)) / 7 // 7为列数，3为设置GridView间距的数目

        // In that example the height is 111 * 4 + 30 * 5 = 594px, and the same height is used for
        // every page and for the ViewPager.
        val height: Int = width * 4 + spacingWidth * 5  // 4为行数，5为设置GridView间距的数目

        // 总的页数=总数/每页数量，并取整
        val viewPagerList: MutableList<View> = ArrayList()
        var list: MutableList<String> = ArrayList()
        // Keys are cut into pages of 27 in map iteration order, so 60 keys give pages of 27, 27
        // and 6. When the key count is an exact multiple of 27, list ends empty and no extra page
        // is added below.
        for (str in EmotionUtils.getEmotionStaticMap().keys) {
            list.add(str)
            if (list.size == gvflag) {
                val gridView: GridView = createEmotionGridView(list, gvWidth, spacingWidth, width, height)
                viewPagerList.add(gridView)
                list = ArrayList()
            }
        }

        //不够一页的
        if (list.size > 0) {
            val gridView: GridView = createEmotionGridView(list, gvWidth, spacingWidth, width, height)
            viewPagerList.add(gridView)
        }

        //设置小圆点
        findView<IndicatorView>(R.id.fragment_chat_group)?.initIndicator(viewPagerList.size)


        // 设置ViewPager
        val mVpAdapter = EmotionPagerAdapter(viewPagerList)
        findView<ViewPager>(R.id.fragment_chat_vp)?.adapter = mVpAdapter
        val lp = LinearLayout.LayoutParams(gvWidth, height)
        // Fixes the ViewPager to the full screen width and the computed grid height.
        findView<ViewPager>(R.id.fragment_chat_vp)?.layoutParams = lp

    }

    private fun createEmotionGridView(emotionNames: MutableList<String>, gvWidth: Int, padding: Int, itemWidth: Int, gvHeight: Int): GridView {
        val gridView = GridView(activity)


        val emotionGvAdapter = EmotionGridViewAdapter(activity, emotionNames, itemWidth)
        gridView.setSelector(android.R.color.transparent)
        gridView.numColumns = 7
        // One spacing value serves as both the outer padding and the gap between cells.
        gridView.setPadding(padding, padding, padding, padding)
        gridView.horizontalSpacing = padding
        gridView.verticalSpacing = padding
        val lp = ViewGroup.LayoutParams(gvWidth, gvHeight)
        gridView.layoutParams = lp

        gridView.adapter = emotionGvAdapter

        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The last adapter position is handled as backspace; every other position is an
                // emoji key passed to the listener.
                if (position == emotionGvAdapter.count - 1) {
                    onOperationListener?.selectedBackSpace()
                } else {
                    val key: String = emotionGvAdapter.getItem(position)
                        onOperationListener?.selectedEmoji(key)
                }
            }
        }
        return gridView
    }


    /**
     * Set by the host; while it is null, grid clicks have no effect.
     */
    var onOperationListener: ChatInputListener? = null

}
