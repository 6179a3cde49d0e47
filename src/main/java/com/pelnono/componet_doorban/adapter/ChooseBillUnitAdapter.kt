/*
 * Shows bill units as a single-choice list. A row is highlighted when its unit equals
 * selectedUnit, and each row displays the unit's desc.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillUnitEntity

class ChooseBillUnitAdapter : BaseNormalAdapter<BillUnitEntity>(layoutId = R.layout.item_flex_layout, list = arrayListOf()) {

    /** 选择的单位 */
    private var selectedUnit = -1

    override fun bindViewHolder(holder: ViewHolder, item: BillUnitEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.desc)
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(item.unit == selectedUnit))
    }

    /**
     * This only stores the value and does not rebind rows, so the highlight changes only when rows
     * are bound again.
     */
    fun setSelectedUnit(unit: Int) {
        selectedUnit = unit
    }
}
