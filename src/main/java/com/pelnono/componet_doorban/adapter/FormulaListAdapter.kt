/*
 * Shows each formula's title in a row without an avatar and passes the tapped formula to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.FormulaEntity

class FormulaListAdapter : BaseNormalAdapter<FormulaEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: FormulaEntity, position: Int) {
        // 隐藏头像占位图
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        // The whole action area is the tap target, and the lambda captures this row's item.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
