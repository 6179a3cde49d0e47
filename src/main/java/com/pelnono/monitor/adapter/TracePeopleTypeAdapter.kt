/*
 * Shows each dictionary entry as a text-only tag whose container background reflects its isCheck
 * flag.
 */
package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.user.model.entity.DictionarieInfo

/**
 * 跟踪人员的类型适配器。
 * 用于展示跟踪分类标签并控制当前选中的分类背景色。
 */
class TracePeopleTypeAdapter :BaseNormalAdapter<DictionarieInfo>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: DictionarieInfo, position: Int) {
        // The avatar and action views of the shared flex layout are hidden, because a tag shows
        // only its name.
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.name)
        // The color is recomputed on each bind, so changing isCheck takes effect only after a
        // rebind.
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            getItemCheckBgColor(holder.context, item.isCheck)
        )
    }
}
