/*
 * Shows video-chat participants in a two-column staggered grid inside an inflated layout, and
 * takes every touch itself. The adapter is created only by setData, so every other method does
 * nothing until setData has run once. Item size comes from VideoChatManager as viewWidth/2 by
 * layoutNumber/3. The participant list belongs to the adapter and is edited in place. Entries are
 * found by userId, and only the first match is used.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.adapter.VideoChatFloatingAdapter
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class FloatingView : RelativeLayout {

    constructor(context: Context) : super(context) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) { initView(context) }

    /**
     * Lazy so the lookup waits until initView has inflated the layout that contains the list.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private var adapter: VideoChatFloatingAdapter? = null


    /**
     * Returning true keeps all touch events from the grid's children; this view gets them instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    private fun initView(context: Context) {
        addView(View.inflate(context, R.layout.service_floating, null))
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    fun setData(list: ArrayList<RoomJoinSurfaceViewEntity>) {
        // Integer division, e.g. viewWidth 720 gives 360 and layoutNumber 900 gives 300.
        val itemWidth = VideoChatManager.instance().viewWidth / 2
        val itemHeight = VideoChatManager.instance().layoutNumber / 3
        // The adapter is built and attached once, so its item size stays as first computed unless
        // setSurfaceViewWH updates it.
        if (adapter == null) {
            adapter = VideoChatFloatingAdapter(itemWidth, itemHeight).apply {
                this@FloatingView.recyclerView.adapter = this
            }
        }
        // The adapter's list is replaced in place rather than swapped for the passed list.
        adapter?.list?.clear()
        adapter?.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Recomputes the item size from current VideoChatManager values and redraws every item.
     */
    fun setSurfaceViewWH() {
        val itemWidth = VideoChatManager.instance().viewWidth/2
        val itemHeight = VideoChatManager.instance().layoutNumber / 3
        adapter?.setItemWidthHeight(itemWidth, itemHeight)
        adapter?.notifyDataSetChanged()
    }

    fun notifyItem(userId: Long, item: RoomJoinSurfaceViewEntity) {
        adapter?.apply {
            list?.let {
                // Only the first entry with this userId is replaced; if none matches, nothing
                // changes.
                for ((index, value) in it.withIndex()) {
                    if (value.userId==userId) {
                        it[index] = item
                        this.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns null when no adapter exists yet or no entry has this userId.
     */
    fun getItem(userId: Long): RoomJoinSurfaceViewEntity? {
        var returnItem: RoomJoinSurfaceViewEntity? = null
        adapter?.list?.let {
            for (value in it) {
                if (value.userId == userId) {
                    returnItem = value
                    break
                }
            }
        }
        return returnItem
    }

    /**
     * 清空列表
     */
    fun removeView() {
        // Unlike removeItem, clearing here does not detach each entry's surfaceView from its
        // parent.
        adapter?.list?.clear()
        adapter?.notifyDataSetChanged()
    }

    fun getListSize(): Int = adapter?.list?.size ?: 0
    fun isNullOrEmpty(): Boolean {
        return adapter?.list.isNullOrEmpty()
    }

    fun removeItem(userId: Long) {
        adapter?.apply {
            list?.let { users ->
                for ((index, value) in users.withIndex()) {
                    if (userId==value.userId) {
                        // The surface view is detached from its current parent before its entry is
                        // dropped.
                        users[index].surfaceView?.removeViewFromParent()
                        users.removeAt(index)
                        notifyDataSetChanged()
                        // Stopping right after removeAt keeps the loop from going on over a list
                        // whose indices have shifted.
                        break
                    }
                }
            }
        }
    }

    fun notifyAdd(list: ArrayList<RoomJoinSurfaceViewEntity>) {
        adapter?.let {
            // A current list of exactly 5 entries blocks the update, e.g. 4 or 6 entries are
            // replaced but 5 stay.
            if (it.list?.size == 5) {
                return
            }
        }
        adapter?.list?.clear()
        adapter?.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

}
