package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.ShortNumberEntity

/**
 * Short numbers to link; one id may be marked selected (single pick), or each item's isCheck
 * (multiple pick).
 */
class LinkShortNumberAdapter : BaseNormalAdapter<ShortNumberEntity>(R.layout.item_flex_layout) {

    private var selectedId: String? = null

    fun setSelectedId(id: String?) {
        selectedId = id
    }

    fun selectedId(): String? = selectedId

    override fun bindViewHolder(holder: ViewHolder, item: ShortNumberEntity, position: Int) {
        holder.setImage(R.id.item_avatar, item.avatar, R.drawable.img_default_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.name)
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            holder.context.getItemCheckBgColor(item.isCheck || (selectedId != null && selectedId == item.id))
        )
    }
}
