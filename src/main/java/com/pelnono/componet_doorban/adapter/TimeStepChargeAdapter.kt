/*
 * Edits a list of time-step charge rules in place. Each card shows a start and end time as HH:mm,
 * error colouring for each time, and a nested ChargePeriodDurationAdapter for the rule's duration
 * configs. Stored times are added to dayOffset before formatting or opening the picker. Picker
 * selections write back into the BillRuleEntity, and delete or add actions change list or
 * item.durationConfigs directly.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getDayOfStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getHourAndMinuteTime
import com.pelnono.base.extensions.init
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillRuleEntity
import com.pelnono.componet_doorban.model.entity.DurationRuleEntity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeStepChargeAdapter : BaseChargeAdapter<BillRuleEntity>(R.layout.item_time_step_charge) {//时间梯

    /**
     * Set once in init from calendar.getDayOfStartTime() and never recomputed for the adapter's
     * lifetime.
     */
    private val dayOffset: Long

    init {
        val calendar = Calendar.getInstance()
        dayOffset = calendar.getDayOfStartTime()
    }

    override fun bindViewHolder(holder: ViewHolder, item: BillRuleEntity, position: Int) {
        // The delete button appears only while more than one rule exists; with one rule it is
        // hidden, so the card cannot remove the last rule.
        val showDel = list.size > 1
        holder.setVisible(R.id.tv_time_step_card_del, showDel)

        // Steps are numbered from 1, so position 0 formats as step 1, and both title views get the
        // same text.
        val title = holder.context.getString(R.string.charge_step_format, position + 1)
        holder.setText(R.id.tv_time_step_title, title)
        holder.setText(R.id.tv_time_step_charge_label, title)

        // When startTime is null, App serverTime is formatted as it is, without adding dayOffset.
        val startTime = SimpleDateFormat("HH:mm")
            .getFormatTime((item.startTime?.plus(dayOffset)) ?: App.getInstance().serverTime)

        val endTime = SimpleDateFormat("HH:mm")
            .getFormatTime((item.endTime?.plus(dayOffset)) ?: App.getInstance().serverTime)

        holder.setText(R.id.tv_time_step_value_1, startTime)
        holder.setText(R.id.tv_time_step_value_2, endTime)

        // notifyDataSetChanged rebinds every card, so the titles renumber and delete visibility is
        // checked again after a removal.
        holder.setClickListener(R.id.tv_time_step_card_del) {
            list.removeAt(position)
            notifyDataSetChanged()
        }
        holder.setClickListener(R.id.tv_time_step_value_1) {
            showTimePicker(item, holder.getView(R.id.tv_time_step_value_1) as TextView)
        }
        holder.setClickListener(R.id.tv_time_step_value_2) {
            showTimePicker(item, holder.getView(R.id.tv_time_step_value_2) as TextView)
        }

        // Each time field is coloured from its own error flag, so a bad end time does not colour
        // the start time.
        holder.setTextColor(R.id.tv_time_step_value_1, resolveTextColor(holder.context, item.isErrorFromValue))
        holder.setBackgroundColor(R.id.tv_time_step_value_1, resolveBackgroundColor(holder.context, item.isErrorFromValue))
        holder.setTextColor(R.id.tv_time_step_value_2, resolveTextColor(holder.context, item.isErrorToValue))
        holder.setBackgroundColor(R.id.tv_time_step_value_2, resolveBackgroundColor(holder.context, item.isErrorToValue))

        val durationListView = holder.getView(R.id.rlv_duration_list) as RecyclerView

        // A new nested adapter is made on every bind, and it copies primaryUnit and secondaryUnit
        // at that moment; later unit changes reach it only after a rebind.
        val durationAdapter = ChargePeriodDurationAdapter()
        durationAdapter.primaryUnit = primaryUnit
        durationAdapter.secondaryUnit = secondaryUnit
        durationListView.init(durationAdapter)

        // A null config list is shown as an empty list, but that empty list is not stored back on
        // the item.
        val durationConfigs = item.durationConfigs
        durationAdapter.setData(
            durationConfigs ?: ArrayList<DurationRuleEntity>(),
            false
        )

        //子列表点击后，刷新当前条目
        durationAdapter.onClickAction = {
            notifyItemChanged(position)
        }

        // A null list is created here, a default DurationRuleEntity is appended, and the list is
        // written back to item.durationConfigs so later binds see the new row.
        holder.setClickListener(R.id.tv_time_step_add_duration) {
            val tmpDurations = item.durationConfigs ?: ArrayList<DurationRuleEntity>()
            tmpDurations.add(DurationRuleEntity())

            durationAdapter.setData(tmpDurations)
            item.durationConfigs = tmpDurations
        }
    }

    /**
     * The clicked view's id decides the field: tv_time_step_value_1 edits startTime, and any other
     * view edits endTime.
     */
    private fun showTimePicker(item: BillRuleEntity, mTvValue: TextView) {
        val isStartTime = mTvValue.id == R.id.tv_time_step_value_1
        val tmpStartTime = if (isStartTime) item.startTime else item.endTime
        // The picker opens at the stored time plus dayOffset, or at serverTime when none is set.
        val curTime = tmpStartTime?.plus(dayOffset) ?: App.getInstance().serverTime
        val selectedDate = Calendar.getInstance()
        selectedDate.setTimeInMillis(curTime)

        // On confirm, the callback sets the TextView directly without a rebind and stores
        // getHourAndMinuteTime(true for start, false for end). It clears and recolours the error
        // flag only if that flag was set. The type array enables only the fourth and fifth of six
        // columns.
        val pvTime =
            TimePickerBuilder(context) { date, _ -> //选中事件回调
                mTvValue.text = SimpleDateFormat("HH:mm").getFormatTime(date.time)
                if (isStartTime) {
                    item.startTime = date.getHourAndMinuteTime(true)
                    if (item.isErrorFromValue) {
                        item.isErrorFromValue = false
                        mTvValue.setTextColor(
                            resolveTextColor(
                                context,
                                item.isErrorFromValue
                            )
                        )
                        mTvValue.setBackgroundColor(
                            resolveBackgroundColor(
                                context,
                                item.isErrorFromValue
                            )
                        )
                    }
                } else {
                    item.endTime = date.getHourAndMinuteTime(false)
                    if (item.isErrorToValue) {
                        item.isErrorToValue = false
                        mTvValue.setTextColor(
                            resolveTextColor(
                                context,
                                item.isErrorToValue
                            )
                        )
                        mTvValue.setBackgroundColor(
                            resolveBackgroundColor(
                                context,
                                item.isErrorToValue
                            )
                        )
                    }
                }
            }.setTitleText(context.getString(R.string.time_select_text))
                .setDate(selectedDate)
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .build()

        // Nothing changes until the user confirms a time in the picker.
        pvTime.show()
    }
}
