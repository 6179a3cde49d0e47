/*
 * Binds resident entries into the same flex item layout as the work order list. The community name
 * is the title, and the house detail address goes in the subtitle, which is made visible
 * explicitly. The avatar and split are hidden, and a right-arrow glyph is shown.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity

class WorkOrderCommunityAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        val title = item.communityName
        holder.setText(R.id.item_title, title)
        holder.visible(R.id.item_sub_title)
        val subTitle = item.getHouseDetailAddress()
        holder.setText(R.id.item_sub_title, subTitle)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        holder.gone(R.id.item_action_split)
    }
}
