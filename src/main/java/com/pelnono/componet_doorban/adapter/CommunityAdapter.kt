/*
 * Shows communities as title-and-address rows. The arrowMode flag, read on every bind, picks
 * between a navigation-arrow look and an action view whose visibility follows the permission
 * utility's skipCheck flag.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.user.utils.PropertyPermissionUtils

class CommunityAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_flex_layout, ArrayList()) {

    var arrowMode = false

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.communityName)
        holder.setText(R.id.item_sub_title, item.fullAddress)
        holder.setVisible(R.id.item_sub_title, true)
        // In arrow mode this method attaches no listener to the action view.
        if (arrowMode) {
            holder.gone(R.id.item_action_split)
            holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        } else {
            // A tap forwards the row's entity to onClickAction, and a null callback makes the tap
            // a no-op.
            holder.setVisible(R.id.item_action, PropertyPermissionUtils.instance.skipCheck)
            holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
        }
    }
}
