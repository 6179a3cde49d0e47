/*
 * Lists bill form entries as title-only rows with the avatar removed. A click on a row's action
 * view is forwarded to onClickAction with that row's entity.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillFormEntity

/**
 * @description 账单表单 adapter
 */
class BillFormAdapter :
    BaseNormalAdapter<BillFormEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: BillFormEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        holder.setClickListener(R.id.item_action) {
            // The safe call makes the click a no-op while no onClickAction is set.
            onClickAction?.invoke(item)
        }
    }
}
