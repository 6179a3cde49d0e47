/*
 * Shows one community per row: the avatar and action divider are hidden, the name is the title,
 * the full address is the subtitle, and the right action shows the iconfont_itemRight string; the
 * list starts empty.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity

class SwitchDataManageCommunityAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_flex_layout, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.communityName)
        holder.setText(R.id.item_sub_title, item.fullAddress)
        holder.setVisible(R.id.item_action_split, false)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
    }
}
