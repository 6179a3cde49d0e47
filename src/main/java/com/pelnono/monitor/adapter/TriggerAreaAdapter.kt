/*
 * Shows a grid of Boolean cells, each drawn selected or normal, where a tap flips the value stored
 * in the list and rebinds that cell. Cell size comes from setItemSize and is applied on each bind,
 * so it must be set before binding or cells get width and height 0.
 */
package com.pelnono.monitor.adapter

import android.view.View
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.device.R

/**
 * 触发区域适配器。
 * 展示各区域的勾选状态，并处理整块点击切换逻辑。
 */
class TriggerAreaAdapter : BaseNormalAdapter<Boolean>(R.layout.item_trigger_area, ArrayList()) {
    /** 每个方格单元的固定宽度。 */
    private var itemWidth: Int = 0

    /** 每个方格单元的固定高度。 */
    private var itemHeight: Int = 0

    /**
     * 绑定单个触发区域并刷新当前选中背景样式。
     * @param holder 当前项的 ViewHolder。
     * @param item 单元格是否被选中。
     * @param position 当前方格所在下标。
     */
    override fun bindViewHolder(holder: ViewHolder, item: Boolean, position: Int) {
        bindItemState(holder, item, position)
    }

    /**
     * 绑定单元格选中态并设置点击切换逻辑。
     */
    fun bindItemState(holder: ViewHolder, item: Boolean, position: Int) {
        holder.itemView.setBackgroundResource(
            if (item) R.drawable.bg_trigger_area_selected
            else R.drawable.bg_trigger_area_normal
        )

        holder.itemView.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                // The listener keeps the item and position from this bind. notifyItemChanged
                // rebinds the cell, so the next tap sees the new value; for example, index 3 goes
                // false, then true, then false again.
                list[position] = !item
                notifyItemChanged(position)
            }
        })
        // The current itemWidth and itemHeight are applied on every bind, so calling setItemSize
        // later affects only cells bound afterwards.
        setViewWidth(holder.itemView, itemWidth, itemHeight)
    }

    /**
     * 更新方格尺寸，绑定时按此尺寸设置单元格。
     * @param width 单元格目标宽度。
     * @param height 单元格目标高度。
     */
    fun setItemSize(width: Int, height: Int) {
        this.itemWidth = width
        this.itemHeight = height
    }

}
