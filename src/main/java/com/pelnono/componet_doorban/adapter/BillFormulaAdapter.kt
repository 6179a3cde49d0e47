/*
 * Displays each formula entity as a CommonCellRowView row. The entity's title becomes the label,
 * getShowExpression supplies the styled text, and the right icon is hidden.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.FormulaEntity

/**
 * @description 计算公式 adapter
 */
class BillFormulaAdapter :
    BaseChargeAdapter<FormulaEntity>(R.layout.item_common_cell) {

    /**
     * This bind uses none of the unit fields, the enabled flag or the error colors inherited from
     * BaseChargeAdapter.
     */
    override fun bindViewHolder(holder: ViewHolder, item: FormulaEntity, position: Int) {
        val cellView = holder.getView(R.id.item_cell_view) as CommonCellRowView
        cellView.setLabelText(item.title)
        cellView.setStyleText(item.getShowExpression())
        cellView.setShowIftRight(false)
    }
}
