/*
 * Lists communities with title and address and highlights at most one row, the one whose id equals
 * selectedId. Changing selectedId does not refresh rows by itself; it only takes effect on the
 * next bind.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity

class CommunityExistAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_flex_layout, ArrayList()) {

    var selectedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.communityName)
        holder.setText(R.id.item_sub_title, item.fullAddress)
        holder.gone(R.id.item_action)
        // A null or empty selectedId highlights nothing, even for an entity whose id is also null
        // or empty.
        holder.setBackgroundColor(
            R.id.rl_item_flex_container, getItemCheckBgColor(
                holder.context,
                item.id == selectedId && !selectedId.isNullOrEmpty()
            )
        )
    }

}
