/*
 * Edits a list of charge periods, each a card with a price, a unit amount and a start and end time
 * of day. Typed values are written back into the BillRuleEntity items in list, and times are
 * picked from a dialog. Entities carry per-field error flags: binding colors each field from its
 * flag, and focusing an errored field or picking a time clears that flag and restores the normal
 * colors. Times are stored as offsets that are added to dayStartTime for display.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.extensions.getDayOfStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getHourAndMinuteTime
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillRuleEntity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar

class PeriodTimeChargeAdapter : BaseChargeAdapter<BillRuleEntity>(R.layout.item_period_time_charge) {

    /**
     * Computed once when the adapter is created, and used as the base that both the labels and the
     * picker defaults add startTime and endTime to.
     */
    private val dayStartTime: Long = getDayOfStartTime(Calendar.getInstance())

    override fun bindViewHolder(holder: ViewHolder, item: BillRuleEntity, position: Int) {

        // The delete button appears only while there are at least two periods, so the last period
        // cannot be removed.
        holder.setVisible(R.id.tv_period_time_card_del, list.size > 1)

        // Periods are numbered from 1: position 0 formats as the first period.
        val title = holder.context.getString(R.string.charge_period_format, position + 1)
        holder.setText(R.id.tv_period_time_title, title)

        with(holder) {

            val cellRowView1 = holder.getView(R.id.cell_period_charge_value) as CommonCellRowView
            // The watcher looks up its row through the tag at edit time, so after a rebind to
            // another position it writes to the item now shown there.
            cellRowView1.tag = position
            setCellRowView(cellRowView1, this@PeriodTimeChargeAdapter.getPrimaryUnit(), item.value, item.isErrorValue)
            cellRowView1.addEditAfterTextChanged {
                val pos = cellRowView1.tag as Int
                // Text that does not parse, such as an empty field, stores null.
                list[pos].value = it.toString().toDoubleOrNull()
            }
            // Gaining focus on a field marked as an error clears the flag and repaints the field
            // right away, without waiting for a rebind.
            cellRowView1.setEditTextFocusListener { _, b ->

                if (b && item.isErrorValue) {
                    item.isErrorValue = false

                    cellRowView1.setEditTextBackGroundColor(this@PeriodTimeChargeAdapter.resolveBackgroundColor(context, item.isErrorValue))
                    cellRowView1.setEditTextColor(this@PeriodTimeChargeAdapter.resolveTextColor(context, item.isErrorValue))
                }
            }


            val cellRowView2 = holder.getView(R.id.cell_period_charge_unit_value) as CommonCellRowView
            cellRowView2.tag = position

            // When the adapter is not enabled, the unit amount is shown as a whole number, so 2.5
            // is displayed as 2.
            val unitVal =
                if (this@PeriodTimeChargeAdapter.enabled) item.unitValue else item.unitValue?.toInt()

            setCellRowView(cellRowView2, this@PeriodTimeChargeAdapter.getSecondaryUnit(), unitVal, item.isErrorUnitValue, this@PeriodTimeChargeAdapter.enabled)
            cellRowView2.addEditAfterTextChanged {
                val pos = cellRowView2.tag as Int
                // Edits to the unit amount are stored only when enabled. Otherwise the field
                // changes but the entity keeps its value.
                if (this@PeriodTimeChargeAdapter.enabled) list[pos].unitValue = it.toString().toDoubleOrNull()
            }
            cellRowView2.setEditTextFocusListener { _, b ->
                if (b && item.isErrorUnitValue) {
                    item.isErrorUnitValue = false
                    cellRowView2.setEditTextBackGroundColor(this@PeriodTimeChargeAdapter.resolveBackgroundColor(context, item.isErrorUnitValue))
                    cellRowView2.setEditTextColor(this@PeriodTimeChargeAdapter.resolveTextColor(context, item.isErrorUnitValue))
                }
            }

            setText(R.id.tv_period_time_charge_label, title)

            // A period with no start or end time shows the current server time instead.
            val fromTime =
                getFormatTime(SimpleDateFormat("HH:mm"), item.startTime?.plus(dayStartTime) ?: App.instance.serverTime)

            val toTime =
                getFormatTime(SimpleDateFormat("HH:mm"), item.endTime?.plus(dayStartTime) ?: App.instance.serverTime)

            setText(R.id.tv_period_time_value_1, fromTime)
            setText(R.id.tv_period_time_value_2, toTime)

            // Both time labels open the same picker. showTimePicker tells start from end by the
            // view's id.
            setClickListener(R.id.tv_period_time_value_1) {
                var mTvTime = holder.getView(R.id.tv_period_time_value_1) as TextView
                showTimePicker(mTvTime, item)
            }

            setClickListener(R.id.tv_period_time_value_2) {
                var mTvTime = holder.getView(R.id.tv_period_time_value_2) as TextView
                showTimePicker(mTvTime, item)
            }

            //颜色设置
            setTextColor(R.id.tv_period_time_value_1, this@PeriodTimeChargeAdapter.resolveTextColor(context, item.isErrorFromValue))
            setBackgroundColor(R.id.tv_period_time_value_1, this@PeriodTimeChargeAdapter.resolveBackgroundColor(context, item.isErrorFromValue))

            setTextColor(R.id.tv_period_time_value_2, this@PeriodTimeChargeAdapter.resolveTextColor(context, item.isErrorToValue))
            setBackgroundColor(R.id.tv_period_time_value_2, this@PeriodTimeChargeAdapter.resolveBackgroundColor(context, item.isErrorToValue))

            // The full refresh rebinds every card, so the titles renumber and each row's tag is
            // set to its new position.
            setClickListener(R.id.tv_period_time_card_del) {
                this@PeriodTimeChargeAdapter.list.removeAt(position)
                this@PeriodTimeChargeAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Opens a picker that lets the user choose only the hour and minute, starting from the time
     * the label shows now.
     */
    private fun showTimePicker(mTvTime: TextView, item: BillRuleEntity) {

        // Uses the same fallback as the label, so with no stored time the picker opens at the
        // server time.
        val defTime =
            (if (mTvTime.id == R.id.tv_period_time_value_1) item.startTime else item.endTime)?.plus(
                dayStartTime
            ) ?: App.instance.serverTime
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = defTime

        // On confirm the label shows the chosen HH:mm, and getHourAndMinuteTime converts the date
        // into the stored value: true for the start time, false for the end time.
        val timePicker = TimePickerBuilder(context) { date, v ->
            mTvTime.text =
                getFormatTime(SimpleDateFormat("HH:mm"), date.time)

            if (mTvTime.id == R.id.tv_period_time_value_1) {
                item.startTime =
                    getHourAndMinuteTime(date, true)

                // Only the time that was edited has its error flag and colors reset.
                if (item.isErrorFromValue) {
                    item.isErrorFromValue = false
                    mTvTime.setTextColor(resolveTextColor(context, item.isErrorFromValue))
                    mTvTime.setBackgroundColor(resolveBackgroundColor(context, item.isErrorFromValue))
                }
            } else {
                item.endTime =
                    getHourAndMinuteTime(date, false)

                if (item.isErrorToValue) {
                    item.isErrorToValue = false
                    mTvTime.setTextColor(resolveTextColor(context, item.isErrorToValue))
                    mTvTime.setBackgroundColor(resolveBackgroundColor(context, item.isErrorToValue))
                }
            }
        }
            .setTitleText(context.getString(R.string.time_select_text))
            .setDate(calendar)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .build()

        // The picker is built again on each tap, so it always starts from the item's current time.
        timePicker.show()
    }
}
