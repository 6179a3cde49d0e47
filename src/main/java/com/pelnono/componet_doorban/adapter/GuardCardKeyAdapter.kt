/*
 * Lists guard keys as two-line rows naming the entrance guard and its community, with no avatar,
 * no action area and no click handling.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity

class GuardCardKeyAdapter :
    BaseNormalAdapter<GuardKeyEntity>(R.layout.item_flex_layout, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: GuardKeyEntity, position: Int) {
        // Visibility of all three parts is set on every bind rather than left to the layout
        // defaults. Both texts come from the nested entranceGuard; when that is null, null is
        // passed to setText.
        holder.setVisible(R.id.item_avatar, false)
        holder.setVisible(R.id.item_action, false)
        holder.setVisible(R.id.item_sub_title, true)

        // 展示门禁名称
        holder.setText(R.id.item_title, item.entranceGuard?.entranceGuardName)
        // 展示门禁所属小区
        holder.setText(R.id.item_sub_title, item.entranceGuard?.communityName)
    }
}
