/*
 * Binds each month's billing rule to two cells, a fee labelled with the month and a unit quantity,
 * backed by the shared list of rules. Each rule's error flags set the text and background colors
 * at bind time and are cleared when the field gains focus. Edits are parsed to Double or null and
 * written back through the row index kept in each view's tag. The enabled flag affects only the
 * unit cell: when false, the cell shows the quantity as an Int and its edits are not stored.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillRuleEntity

class ChargeMonthChangeAdapter : BaseChargeAdapter<BillRuleEntity>(R.layout.item_charge_month_change) {

    override fun bindViewHolder(holder: ViewHolder, item: BillRuleEntity, position: Int) {
        //关联费用值
        val cellMonthValue = holder.getView<CommonCellRowView>(R.id.cell_charge_month_value)
        cellMonthValue.tag = position
        cellMonthValue.setEditTextDoubleOrInt()
        cellMonthValue.setEditTextColor(context.resolveTextColor(item.isErrorValue))
        cellMonthValue.setEditTextBackGroundColor(context.resolveBackgroundColor(item.isErrorValue))
        // The label is the month number followed by 月, e.g. month 3 shows "3月".
        cellMonthValue.setLabelText("${item.month}月")
        cellMonthValue.setIconRightToText(primaryUnit)
        // A null fee shows an empty field rather than the text "null".
        cellMonthValue.setEditText(item.value?.toString() ?: "")
        cellMonthValue.addEditAfterTextChanged {
            // The position is read from the tag at edit time. Empty or unparsable text stores
            // null.
            list[cellMonthValue.tag as Int].value = it.toString().toDoubleOrNull()
        }
        cellMonthValue.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorValue) {
                // Clears the flag on focus and repaints the field in the normal colors, so the
                // highlight lasts only until the user returns to it.
                item.isErrorValue = false
                cellMonthValue.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorValue))
                cellMonthValue.setEditTextColor(holder.context.resolveTextColor(item.isErrorValue))
            }
        }


        val cellMonthUnit = holder.getView<CommonCellRowView>(R.id.cell_charge_month_unit)
        cellMonthUnit.tag = position
        cellMonthUnit.setEditTextColor(context.resolveTextColor(item.isErrorUnitValue))
        cellMonthUnit.setEditTextBackGroundColor(context.resolveBackgroundColor(item.isErrorUnitValue))
        // The unit cell's input mode follows enabled, unlike the fee cell above.
        cellMonthUnit.setEditTextDoubleOrInt(enabled)
        cellMonthUnit.setIconRightToText(secondaryUnit)
        // When disabled, a stored 4.8 displays as "4", and null displays as an empty field.
        cellMonthUnit.setEditText((if (enabled) item.unitValue else item.unitValue?.toInt())?.toString() ?: "")
        cellMonthUnit.addEditAfterTextChanged {
            // Ignored while disabled, so the truncated display never overwrites the stored Double.
            if (enabled) list[cellMonthUnit.tag as Int].unitValue = it.toString().toDoubleOrNull()
        }
        cellMonthUnit.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorUnitValue) {
                item.isErrorUnitValue = false
                cellMonthUnit.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorUnitValue))
                cellMonthUnit.setEditTextColor(holder.context.resolveTextColor(item.isErrorUnitValue))
            }
        }
    }
}
