/*
 * Binds editable work-experience rows, each with a position text field and start and end month
 * pickers that write back into the bound UserBusinessExperience. bindViewHolder keeps per-row
 * state in one-element arrays: the added flag, start millis, end millis and name. The two picker
 * listeners and the text watcher share that state through their closures. Each picker turns the
 * chosen year and month strings into millis through DateUtils, rejects a start later than the end,
 * and stores the result on the entity. Once name, start and end are all set, callBack.editItem
 * runs once for that bind.
 */
package com.pelnono.imbase.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.SelectYearMonth
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.ExperienceEditListener
import com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnOptionsSelectListener
import com.pelnono.thirdlib.pickerview.view.OptionsPickerView
import com.pelnono.user.model.entity.UserBusinessExperience
import com.yh.app_core.log.Logger

/**
 * The adapter starts with an empty list. callBack receives the entity at most once per bind, as
 * soon as it has a name and both dates.
 */
class PersonalBusinessWorkAdapter(val callBack:  ExperienceEditListener) : BaseNormalAdapter<UserBusinessExperience>
    (R.layout.item_busniess_work, ArrayList()) {

    /**
     * Pattern used to turn stored millis back into the same year-plus-month text that the pickers
     * build, so the displayed label matches a picked one.
     */
    val YYYYMM = "YYYY年MM月"
    /**
     * Formatted form of the end-time sentinel stored for an open-ended entry. bindView1 shows the
     * to_this_day text in its place.
     */
    val Y2999MONTEH01 ="2999年01月"

    /**
     * Year-only form of the sentinel; getSelectYear maps it to the last year index.
     */
    val YEAR2999 = "2999年"
    val YYYY = "YYYY年"
    /**
     * Suffix that getIndex appends to a bare year number before comparing it with year entries.
     */
    val YEAR = "年"
    /**
     * Month pattern that getSelextMonth uses to match entries in a month sublist.
     */
    val MMYEAR = "MM月"

    /**
     * Runs on every bind of a recycled row. It rebuilds both pickers each time and resets all
     * shared state from the entity.
     */
    override fun bindViewHolder(holder: ViewHolder, entity: UserBusinessExperience, position: Int) {

        // The one-element arrays let the anonymous listeners below change values shared with each
        // other. isAdded starts false on each bind and stops editItem from firing twice within one
        // bind.
        val isAdded = booleanArrayOf(false)
        //开始时间
        val workTimeStart = LongArray(1)
        //结束时间
        val workTimeEnd = LongArray(1)

        // Starts empty even when entity.position already has text. A picker can therefore trigger
        // the callback only after the name has been typed since this bind.
        val workName = arrayOf("")

        // The previous bind's watcher is kept in this view's tag under edit_work_name. Removing it
        // before setText keeps the old watcher from writing the new text into the old entity.
        val editBusniessWork = holder.getView(R.id.edit_work_name) as EditText
        val tvWorkTimeStart = holder.getView(R.id.tv_work_time_start) as TextView
        val tvWorkTimeEnd = holder.getView(R.id.tv_work_time_end) as TextView

        (editBusniessWork.getTag(R.id.edit_work_name) as? TextWatcher)?.let { editBusniessWork.removeTextChangedListener(it) }
        //职务赋值
        holder.setText(R.id.edit_work_name, entity.position)

        // Zero means the date is unset, and every check below treats it that way.
        workTimeStart[0] = entity.startTime
        workTimeEnd[0] = entity.endTime

        var optionsPickerStart: OptionsPickerView<String>
        var optionsPickerEnd: OptionsPickerView<String>

        // Both option lists are built with the same arguments that the pickers' listeners use, so
        // the selected indexes refer to the same entries. The end list differs only in its final
        // flag.
        val selectYearMonthEnd = getSelectYearMonthEnd()
        val selectYearMonth = getSelectYearMonth()

        // A nonzero start marks a saved entry. Both labels then show the stored dates and the
        // pickers open on them. Otherwise the labels show placeholder texts.
        var isEdit = false
        if (workTimeStart[0] != 0L) {
            isEdit = true
            bindView1(workTimeStart, workTimeEnd, tvWorkTimeStart, tvWorkTimeEnd)
        } else {
            tvWorkTimeStart.setText(R.string.start_time_text)
            tvWorkTimeEnd.setText(R.string.end_time)
        }

        optionsPickerStart =
            getOptionsPickerStartView(workTimeEnd, workTimeStart, entity, tvWorkTimeStart, isAdded, workName, isEdit)
        optionsPickerStart.setPicker(selectYearMonth.yearList, selectYearMonth.monthList)

        optionsPickerEnd =
            getOptionsPickerEndView(workTimeEnd, workTimeStart, entity, isAdded, workName, isEdit, tvWorkTimeEnd)
        optionsPickerEnd.setPicker(selectYearMonthEnd.yearList, selectYearMonthEnd.monthList)

        (holder.getView(R.id.tv_work_time_start) as TextView).setOnClickListener { optionsPickerStart.show() }
        (holder.getView(R.id.tv_work_time_end) as TextView).setOnClickListener { optionsPickerEnd.show() }

        // The watcher is attached only when the field gains focus, and any tagged one is removed
        // first, so one watcher at most stays attached to the view.
        editBusniessWork.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                //获得焦点
                (editBusniessWork.getTag(R.id.edit_work_name) as? TextWatcher)?.let { editBusniessWork.removeTextChangedListener(it) }
                editBusniessWork.setTag(R.id.edit_work_name, object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        Logger.log("beforeTextChanged")
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        Logger.log("onTextChanged")
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Non-empty text goes to both entity.position and workName. Clearing the
                        // field empties both, which blocks editItem from the pickers until a name
                        // is typed again.
                        if (s.length > 0) {
                            entity.position = s.toString()
                            workName[0] = s.toString()
                            if (!isAdded[0] && !TextUtils.isEmpty(workName[0]) && workTimeStart[0] != 0L && workTimeEnd[0] != 0L) {
                                callBack.editItem(entity)
                                isAdded[0] = true;
                            }
                        } else {
                            entity.position = ""
                            workName[0] = ""
                        }
                    }
                })
                editBusniessWork.addTextChangedListener(editBusniessWork.getTag(R.id.edit_work_name) as TextWatcher)
            }
        }
    }

    /**
     * Shows the saved start and end as formatted text, replaces the sentinel with to_this_day, and
     * turns both labels white. It is called only when the start is nonzero.
     */
    private fun bindView1(workTimeStart: LongArray, workTimeEnd: LongArray, tvWorkTimeStart: TextView, tvWorkTimeEnd: TextView) {
        val YY: String = YYYYMM
        var strStart = DateUtils.getInstance().formatMillis(workTimeStart[0], YY)
        var strEnd = DateUtils.getInstance().formatMillis(workTimeEnd[0], YY)

        val string = context.getString(R.string.to_this_day)
        if (Y2999MONTEH01 == strStart) {
            tvWorkTimeStart.text = string
        } else {
            tvWorkTimeStart.text = strStart
        }

        if (Y2999MONTEH01 == strEnd) {
            tvWorkTimeEnd.text = string
        } else {
            tvWorkTimeEnd.text = strEnd
        }

        tvWorkTimeStart.setTextColor(ContextCompat.getColor(context, R.color.white))
        tvWorkTimeEnd.setTextColor(ContextCompat.getColor(context, R.color.white))

    }


    /**
     * Builds the end-month picker. Its listener validates the choice against the current start,
     * stores the end on the entity and the shared array, and may fire editItem.
     */
    private fun getOptionsPickerEndView(
        workTimeEnd: LongArray,
        workTimeStart: LongArray,
        entity: UserBusinessExperience,
        isAdded: BooleanArray,
        workName: Array<String>,
        isEdit: Boolean,
        tvWorkTimeEnd: TextView
    ): OptionsPickerView<String> {
        // This list, built with the final flag false, is read only for its size. yearSize is its
        // last index and serves as the default year selection when not editing.
        val endRange = DateUtils.getInstance().getCurrentYear()
        val selectYearMonthEnd: SelectYearMonth =
            DateUtils.getInstance().buildYearMonthOptions(1800, endRange, true, false)
        // The listener and the edit-time index lookups use the list built with the final flag
        // true, the same kind that bindViewHolder gives to this picker.
        val selectYearMonth = getSelectYearMonthEnd()
        val yearSize = selectYearMonthEnd.yearList.size-1
        // Sentinel text that is converted to millis when the to_this_day entry is picked.
        var y = Y2999MONTEH01
        return OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                val string = context.getString(R.string.to_this_day)
                var year = selectYearMonth.yearList[options1].toString()
                val month = (selectYearMonth.monthList[options1] as List<*>)[options2].toString()
                var content = year + month
                val yearMonthEndMillis = DateUtils.getInstance().parseYearMonth(content)
                // When the chosen year entry equals the to_this_day text, the label shows that
                // text and the order check is skipped.
                if (string == year) {
                    content = string
                } else {
                    //结束时间不能小于开始时间
                    if (workTimeStart[0] != 0L && yearMonthEndMillis < workTimeStart[0]) {
                        SnackBarUtils.showSnackBar("结束时间小于开始时间")
                        return
                    }
                }
                // An open-ended end is stored as the millis of the sentinel month. A normal choice
                // stores the millis parsed from the year and month text.
                entity.endTime = if (string != year) yearMonthEndMillis else DateUtils.getInstance().yearMonthToMillis(y)
                workTimeEnd[0] = entity.endTime
                tvWorkTimeEnd.text = content
                tvWorkTimeEnd.setTextColor(ContextCompat.getColor(context, R.color.white))

                if (!isAdded[0] && !TextUtils.isEmpty(workName[0]) && workTimeStart[0] != 0L && workTimeEnd[0] != 0L) {
                    callBack.editItem(entity)
                    isAdded[0] = true
                }
            }
        })
            .setTitleText(context.getString(R.string.endtime))
            .setTitleSize(20)
            .setCancelText(context.getString(R.string.cancel))
            .setSubmitText(context.getString(R.string.sure))
            .setSelectOptions(yearSize, 0)
            .setSelectOptions(
                if (isEdit) getSelectYear(selectYearMonth, workTimeEnd[0]) else yearSize,
                if (isEdit) getSelextMonth(selectYearMonth, workTimeEnd[0])  else 0
            )
            .setBgColor(ContextCompat.getColor(context, R.color.color_window_bg))
            .build()
    }

    /**
     * For type 1, returns the index of the year entry equal to the value plus the year suffix,
     * e.g. 2024 matches "2024年". If no entry matches, it returns 1. Any other type returns the
     * value unchanged.
     */
    private fun getIndex(selectYearMonth: SelectYearMonth, type: Int, value: Int): Int {
        val yyyy: String = YEAR
        var yearSelect = 1
        if (type == 1){
            val size =  selectYearMonth.yearList.size
            for (i in 0 until size){
                if ("$value$yyyy"  == selectYearMonth.yearList[i]){
                yearSelect = i
                    return yearSelect
                }
            }
        } else {
            return value
        }
        return yearSelect
    }



    /**
     * Builds the start-month picker over the list built with the final flag false. The listener
     * rejects a start later than a set end, otherwise stores it and may fire editItem.
     */
    private fun getOptionsPickerStartView(
        workTimeEnd: LongArray,
        workTimeStart: LongArray,
        entity: UserBusinessExperience,
        tvWorkTimeStart: TextView,
        isAdded: BooleanArray,
        workName: Array<String>,
        isEdit: Boolean
    ): OptionsPickerView<String> {
        // For a new entry, the default year selection is the index of the current year.
        val year = DateUtils.getInstance().getCurrentYear()
        val selectYearMonth = getSelectYearMonth()
        
        val yearSelect = getIndex(selectYearMonth,   1, year)

        return OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                val year = selectYearMonth.yearList[options1].toString()
                val month = (selectYearMonth.monthList[options1] as List<*>)[options2].toString()
                val content = year + month
                val yearMonthEndMillis = DateUtils.getInstance().parseYearMonth(content)
                //选择的结束时间是当前时间,或者时间大于结束时间 不符合要求
                if (!context.getString(R.string.to_this_day).equals(workTimeEnd[0])){
                    // A to_this_day end holds the sentinel millis in year 2999, so any month
                    // offered here, 1800 up to the current year, passes this check.
                    if (workTimeEnd[0] != 0L && yearMonthEndMillis > workTimeEnd[0]) {
                        SnackBarUtils.showSnackBar("开始时间大于结束时间")
                        return
                    }
                }
                // The shared array is updated along with the entity, so the end picker's order
                // check sees the new start without a rebind.
                workTimeStart[0] = yearMonthEndMillis
                entity.startTime = yearMonthEndMillis
                tvWorkTimeStart.text = content
                tvWorkTimeStart.setTextColor(ContextCompat.getColor(context, R.color.white))

                if (!isAdded[0] && !TextUtils.isEmpty(workName[0]) && workTimeStart[0] != 0L && workTimeEnd[0] != 0L) {
                    callBack.editItem(entity)
                    isAdded[0] = true
                }
            }
        })
            .setTitleText(context.getString(R.string.start_time))
            .setTitleSize(20)
            .setCancelText(context.getString(R.string.cancel))
            .setSubmitText(context.getString(R.string.sure))
            .setSelectOptions(if (isEdit) getSelectYear(selectYearMonth, workTimeStart[0])  else yearSelect  , if (isEdit) getSelextMonth(selectYearMonth, workTimeStart[0])  else  0)
            .setBgColor(ContextCompat.getColor(context, R.color.color_window_bg))
            .build()
    }

    /**
     * Maps millis to a year index by formatting the millis as a year and searching yearList. The
     * sentinel year maps to the last index, and any other miss falls back to index 1.
     */
    private fun getSelectYear(selectYearMonth: SelectYearMonth, time: Long): Int {
        val yyyy: String = YEAR2999
        val YY: String = YYYY
        // 只选择当前年份获取当前年在哪个索引下
        val formatMillis = DateUtils.getInstance().formatMillis(time, YY)
        val size = selectYearMonth.yearList.size
        for (i in 0 until size) {
            if (formatMillis == selectYearMonth.yearList[i]) {
                return i
            }
        }
        if (yyyy == formatMillis) {
            return selectYearMonth.yearList.size - 1
        }
        return 1
    }

    /**
     * Options from 1800 up to the current year. Differs from getSelectYearMonthEnd only in the
     * final flag.
     */
    private fun getSelectYearMonth() : SelectYearMonth {
        val headRange = 1800
        val endRange = DateUtils.getInstance().getCurrentYear()
        val selectYearMonth: SelectYearMonth = DateUtils.getInstance().buildYearMonthOptions(headRange, endRange, true, false)
        return selectYearMonth
    }

    private fun getSelectYearMonthEnd() : SelectYearMonth {
        val headRange = 1800
        val endRange = DateUtils.getInstance().getCurrentYear()
        val selectYearMonth: SelectYearMonth = DateUtils.getInstance().buildYearMonthOptions(headRange, endRange, true, true)
        return selectYearMonth
    }

    /**
     * Uses the year index to pick that year's month sublist, then finds the formatted month in it.
     * If nothing matches, it falls back to index 1.
     */
    private fun getSelextMonth(selectYearMonth: SelectYearMonth, time: Long): Int {
        val select: Int = getSelectYear(selectYearMonth, time)
        val mm: String = MMYEAR
        var monthSelect = 1
        val formatMillis = DateUtils.getInstance().formatMillis(time, mm)
        val monthList = selectYearMonth.monthList[select]
        val size = monthList.size
        for (i in 0 until size) {
            if (formatMillis == monthList[i]) {
                monthSelect = i
                break
            }
        }
        return monthSelect
    }

    /**
     * Item ids are list positions, so an id follows the position rather than the entity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
