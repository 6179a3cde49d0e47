/*
 * A fixed-layout list adapter for share menus that binds each channel's name and icon resource
 * into a row, starting with an empty list.
 */
package com.pelnono.base.adapter

import com.pelnono.base.R
import com.pelnono.base.model.ShareChannelMenuModel

class ShareChannelMenuAdapter : BaseNormalAdapter<ShareChannelMenuModel>(R.layout.item_share_channel_menu, arrayListOf<ShareChannelMenuModel>()) {

    override fun bindViewHolder(holder: ViewHolder, item: ShareChannelMenuModel, position: Int) {
        holder.setText(R.id.tv_share_name, item.shareName)
        holder.setImageResource(R.id.iv_share_icon, item.shareIcon)
    }
}
