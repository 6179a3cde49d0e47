/*
 * Shows permission entries in the shared flex row layout. It hides the avatar, the split and the
 * subtitle, so only the title and the iconfont_itemRight text remain.
 */
package com.pelnono.user.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.PermissionEntity
import com.pelnono.user.R

class SystemPermissionManageAdapter :
    BaseNormalAdapter<PermissionEntity>(R.layout.item_flex_layout, ArrayList()) {
    override fun bindViewHolder(holder: ViewHolder, item: PermissionEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action_split)
        holder.setText(R.id.item_title, item.name)
        holder.visible(R.id.item_title)
        holder.gone(R.id.item_sub_title)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        // A null hasNext counts as false, which hides the action.
        holder.setVisible(R.id.item_action, item.hasNext ?: false)
    }
}
