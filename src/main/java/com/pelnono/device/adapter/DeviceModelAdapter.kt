/*
 * Shows device types as rows that each hold a nested three-column grid of child items, grouped
 * under sticky headers that display the type name. The grid's layout manager and its
 * DeviceSubItemAdapter are created once per row view and reused on rebinds, where only the data is
 * swapped. A tap in the grid is forwarded to this adapter's onClickAction.
 */
package com.pelnono.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * 设备类型适配器
 *
 * @constructor Create empty Device model adapter
 */
class DeviceModelAdapter :
    BaseNormalAdapter<DeviceTypeEntity>(R.layout.item_device_rlv),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceTypeEntity, position: Int) {
        val recyclerView = holder.getView(R.id.item_device_rlv) as RecyclerView
        // These null checks limit setup to the first bind of a row view; a recycled view keeps its
        // grid and adapter.
        if (recyclerView.layoutManager == null) {
            val gridLayoutManager = GridLayoutManager(context, 3)
            recyclerView.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                setHasFixedSize(true)
                layoutManager = gridLayoutManager
            }
        }
        if (recyclerView.adapter == null) {
            val adapter = DeviceSubItemAdapter()
            //点击事件
            adapter.onClickAction = {
                onClickAction?.invoke(it)
            }
            adapter.setData(item.children, false)
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            recyclerView.isNestedScrollingEnabled = false

            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as DeviceSubItemAdapter
            adapter.setData(item.children, false)
        }

    }


    /**
     * Consecutive positions whose type value converts to the same number share one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return list[position].value.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val headerView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(headerView) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header layout's root view is cast to TextView, so that layout must have a TextView
        // as its root.
        val headerView = holder.itemView as TextView
        headerView.setBackgroundColor(
            getAttrColor(
                context,
                R.styleable.app_color_attrs_appBg
            )
        )
        headerView.text = list[position].name
    }
}
