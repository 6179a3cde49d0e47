/*
 * Lists check-in points by name with no avatar, and hands the tapped entity to the host through
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CheckPointMethodEntity

/**
 * @desc   : 安防管理 -- 打卡点适配器
 */
class CheckPointMethodAdapter : BaseNormalAdapter<CheckPointMethodEntity>(layoutId = R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: CheckPointMethodEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        // The listener is attached on every bind, so a recycled row always reports its current
        // item.
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
    }
}
