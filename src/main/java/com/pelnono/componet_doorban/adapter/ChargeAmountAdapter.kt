/*
 * Binds each billing rule row of an amount-based tiered charge form to four cells: range start,
 * range end, linked fee and step quantity. Each cell shows the rule's stored value and error flag,
 * writes typed text back into the rule in the shared list, and drops its error highlight when
 * focused. The enabled flag decides whether the three quantity cells accept input and store edits,
 * while the fee cell is always editable. A row can be deleted while more than one remains, and
 * deleting one rebinds the whole list.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillRuleEntity

class ChargeAmountAdapter : BaseChargeAdapter<BillRuleEntity>(R.layout.item_amount_charge) {

    override fun bindViewHolder(holder: ViewHolder, item: BillRuleEntity, position: Int) {

        // Hidden when only one rule is left, so this button can never empty the list.
        holder.setVisible(R.id.tv_amount_card_del, list.size > 1)
        holder.setClickListener(R.id.tv_amount_card_del) {
            // Removes by the bound position, then notifyDataSetChanged rebinds every row so titles
            // and tags are renumbered.
            list.removeAt(position)
            notifyDataSetChanged()
        }
        // Titles are one-based: the rule at position 0 is passed to the format string as 1.
        holder.setText(R.id.tv_amount_title, holder.context.getString(R.string.charge_amount_format, position + 1))

        //变量值起点
        val cellFromValue = holder.getView<CommonCellRowView>(R.id.cell_amount_from_value)
        // The edit listener reads the row from this tag when text changes, so it writes into
        // whichever rule the recycled view currently shows.
        cellFromValue.tag = position
        // While input is disabled the value is shown truncated to an Int, e.g. 2.7 displays as 2,
        // and null stays null.
        cellFromValue.setRightValue(unit = secondaryUnit, value = if (enabled) item.fromValue else item.fromValue?.toInt(), isError = item.isErrorFromValue, isInputType = enabled)
        cellFromValue.addEditAfterTextChanged {
            // Empty or non-numeric text stores null, and "3.5" stores 3.5. Edits are not stored
            // while disabled.
            if (enabled) list[cellFromValue.tag as Int].fromValue = it.toString().toDoubleOrNull()
        }
        cellFromValue.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorFromValue) {
                // Only a flagged field reacts: focusing it clears the flag and repaints it in the
                // normal colors. Unflagged fields are left as they are.
                item.isErrorFromValue = false
                cellFromValue.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorFromValue))
                cellFromValue.setEditTextColor(holder.context.resolveTextColor(item.isErrorFromValue))
            }
        }

        //变量值终点
        val cellToValue = holder.getView<CommonCellRowView>(R.id.cell_amount_to_value)
        cellToValue.tag = position
        cellToValue.setRightValue(unit = secondaryUnit, value = if (enabled) item.toValue else item.toValue?.toInt(), isError = item.isErrorToValue, isInputType = enabled)
        cellToValue.addEditAfterTextChanged {
            if (enabled) list[cellToValue.tag as Int].toValue = it.toString().toDoubleOrNull()
        }
        cellToValue.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorToValue) {
                item.isErrorToValue = false
                cellToValue.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorToValue))
                cellToValue.setEditTextColor(holder.context.resolveTextColor(item.isErrorToValue))
            }
        }

        //关联费用值
        val cellPriceValue = holder.getView<CommonCellRowView>(R.id.cell_amount_price_value)
        cellPriceValue.tag = position
        // Unlike the quantity cells, the fee is always shown and stored as a Double whatever
        // enabled is.
        cellPriceValue.setRightValue(unit = primaryUnit, value = item.value, isError = item.isErrorValue)
        cellPriceValue.addEditAfterTextChanged {
            list[cellPriceValue.tag as Int].value = it.toString().toDoubleOrNull()
        }
        cellPriceValue.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorValue) {
                item.isErrorValue = false
                cellPriceValue.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorValue))
                cellPriceValue.setEditTextColor(holder.context.resolveTextColor(item.isErrorValue))
            }
        }

        //阶梯量值
        val cellUnitValue = holder.getView<CommonCellRowView>(R.id.cell_amount_unit_value)
        cellUnitValue.tag = position
        cellUnitValue.setRightValue(unit = secondaryUnit, value = if (enabled) item.unitValue else item.unitValue?.toInt(), isError = item.isErrorUnitValue, isInputType = enabled)
        cellUnitValue.addEditAfterTextChanged {
            // The row index comes from the fee cell's tag, which holds the same position set for
            // this row.
            if (enabled) list[cellPriceValue.tag as Int].unitValue = it.toString().toDoubleOrNull()
        }
        cellUnitValue.setEditTextFocusListener { _, hasFocus ->
            if (hasFocus && item.isErrorUnitValue) {
                item.isErrorUnitValue = false
                cellUnitValue.setEditTextBackGroundColor(holder.context.resolveBackgroundColor(item.isErrorUnitValue))
                cellUnitValue.setEditTextColor(holder.context.resolveTextColor(item.isErrorUnitValue))
            }
        }
    }
}
