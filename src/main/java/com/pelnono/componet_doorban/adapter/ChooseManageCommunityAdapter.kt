/*
 * Renders each community as a title-only row in the shared flex item layout, hiding the avatar and
 * action views and marking checked communities with a highlighted background.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity

class ChooseManageCommunityAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_flex_layout, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setBackgroundRes(R.id.rl_item_flex_container, checkBgColor(item))
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.communityName)
        holder.setVisible(R.id.item_action, false)
    }

    /**
     * Unchecked rows use the transparent color, so the container shows whatever lies behind it.
     */
    private fun checkBgColor(model: CommunityEntity): Int = if (model.isCheck) R.color.color_bg_4e7fff else R.color.transparent
}
