/*
 * Lists bill variables and highlights the one whose id matches selectedId. selectType decides
 * whether the action area is shown, and a click on that area passes the variable to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillVariableEntity

class SystemVariableAdapter :
    BaseNormalAdapter<BillVariableEntity>(R.layout.item_flex_layout) {

    /**
     * Value 1 hides item_action on every row; any other value shows it.
     */
    var selectType = 1
    /**
     * Neither field triggers a refresh, so rows change only when they are next bound.
     */
    var selectedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: BillVariableEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        holder.setVisible(R.id.item_action, selectType != 1)
        // The check colour is requested with true only when selectedId is non-null and equals
        // item.id; a null selectedId highlights no row.
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            context.getItemCheckBgColor(selectedId?.run { this == item.id } ?: false)
        )

        // The text size and colour come from theme attributes, so the right-hand text follows the
        // current theme.
        holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        holder.setText(R.id.item_action_right, "详情")
        holder.setTextColor(R.id.item_action_right, context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))

        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
