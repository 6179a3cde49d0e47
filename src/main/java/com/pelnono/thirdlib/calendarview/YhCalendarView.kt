/*
 * A RelativeLayout-based compound view inflates view_monitor_calendar through data binding and
 * wraps a CalendarView, a month header, previous and next arrows, and a TimeRuleView. Every
 * constructor calls initView. That method inflates the layout, writes the header from the
 * calendar's current year and month, then registers the listeners. The view registers itself as
 * the calendar's select listener: it rewrites the header and forwards each selection to an
 * optional outside listener. Most other methods pass their arguments straight to calendarView or
 * timeRuleView. currentTime formats the date stored by setCurrent, or the calendar's current day
 * if none is stored.
 */
package com.pelnono.thirdlib.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.inflater
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.calendarview.CalendarView.OnCalendarSelectListener
import com.pelnono.thirdlib.calendarview.CalendarView.OnWeekChangeListener
import com.pelnono.thirdlib.calendarview.TimeRuleView.OnTimeChangedListener
import com.pelnono.thirdlib.calendarview.TimeRuleView.TimePart
import com.pelnono.thirdlib.databinding.ViewMonitorCalendarBinding
import com.yh.app_core.log.Logger
import java.util.ArrayList
import java.util.HashMap

/**
 * Package:         com.pelnono.thirdlib.calendarview
 * ClassName:       YhCalendarView
 */
class YhCalendarView : RelativeLayout, OnCalendarSelectListener {
    private val TAG = YhCalendarView::class.java.simpleName
    /**
     * Set by both setOnCalendarSelectListener and setMCalendarSelectListener. While it is null,
     * selections only update the header.
     */
    private var mCalendarSelectListener: OnCalendarSelectListener? = null
    private lateinit var binding: ViewMonitorCalendarBinding
    /**
     * Resolved lazily, so the first read must come after the layout is inflated in initView.
     */
    private val tvCalendarCurrentMonth by lazy { findViewById<TextView>(R.id.tv_calendar_current_month) }
    /**
     * Only currentTime reads this value. When it is null, currentTime falls back to the calendar
     * view's current date.
     */
    var calendar: Calendar? = null
    /**
     * Reading this before initView has assigned binding throws, because binding is lateinit.
     */
    val calendarView by lazy { binding.calendarView }

    private fun initView() {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(context.inflater, R.layout.view_monitor_calendar, this, true)
        // Months and years are shown as the year followed by 年 and the month followed by 月, with
        // no zero padding.
        tvCalendarCurrentMonth.text = "${calendarView.curYear}年${calendarView.curMonth}月"
        bindEventListener()
    }

    private fun bindEventListener() {
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnMonthChangeListener { year, month -> binding.tvCalendarCurrentMonth.text = "${year}年${month}月" }
        binding.ivCalendarPre.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val iv = v as ImageView
                binding.calendarView.scrollToPre(false)
            }
        })
        binding.ivCalendarNext.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val iv = v as ImageView
                binding.calendarView.scrollToNext(false)
            }
        })
        // This runs after the select and month listeners are registered, so any callback it
        // triggers reaches them.
        binding.calendarView.scrollToCurrent(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Each constructor lets super finish first, so context is ready when initView inflates.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Out-of-range picks are only logged and never reach mCalendarSelectListener.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
        Logger.log(TAG, "onCalendarOutOfRange")
    }

    /**
     * The header follows the selected day's month, then the same calendar and isClick values are
     * forwarded unchanged.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        binding.tvCalendarCurrentMonth.text = "${calendar.year}年${calendar.month}月"
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener!!.onCalendarSelect(calendar, isClick)
        }
    }

    fun setCalendar(startYear: Int,startMonth: Int,startDay: Int){
        calendarView.setCalendar(startYear, startMonth, startDay)
    }

    /**
     * 当前时间
     */
    val currentTime: String
        get() {
            // Fields are joined with slashes and no padding; for example, month 3 and day 7
            // produce a string ending in /3/7.
            val sb = StringBuilder()
            if (calendar == null) {
                sb.append(calendarView.curYear)
                sb.append("/")
                sb.append(calendarView.curMonth)
                sb.append("/")
                sb.append(calendarView.curDay)
            } else {
                sb.append(calendar!!.year)
                sb.append("/")
                sb.append(calendar!!.month)
                sb.append("/")
                sb.append(calendar!!.day)
            }
            return sb.toString()
        }

    /**
     * 获取标记Calendar
     * [mYear] 年
     * [mMonth]月
     * [mDay]日
     * [mColor]标记颜色
     */
    fun getSchemeCalendar(mYear: Int, mMonth: Int, mDay: Int, mColor: Int = ContextCompat.getColor(context, R.color.color_tv_f74)): Calendar {
        // Builds a standalone Calendar that carries a dot scheme, coloured color_tv_f74 unless
        // mColor is given. It is meant for maps passed to setSchemeDate.
        val calendar = Calendar()
        calendar.year = mYear
        calendar.month = mMonth
        calendar.day = mDay
        calendar.schemeColor = mColor
        calendar.scheme = "dot"
        return calendar
    }

    fun setCurrent(mCurrentDate: Calendar){
        // This only stores the date for currentTime and does not scroll or select anything in
        // calendarView.
        calendar = mCurrentDate
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener) {
        mCalendarSelectListener = listener
    }

    fun getMCalendarSelectListener(): OnCalendarSelectListener? {
        return mCalendarSelectListener
    }

    fun setMCalendarSelectListener(mCalendarSelectListener: OnCalendarSelectListener?) {
        this.mCalendarSelectListener = mCalendarSelectListener
    }

    /**
     * 设置 时间规则视图
     * @param list [TimePart]
     */
    fun setTimePartList(list: ArrayList<TimePart>) {
        binding.timeRuleView.setTimePartList(list)
    }

    /**
     * 监听时间选择事件
     */
    fun setOnTimeChangedListener(listener: OnTimeChangedListener) {
        binding.timeRuleView.setOnTimeChangedListener(listener)
    }

    /**
     * 设置时间，以秒为单位
     *
     * @param currentTime [0-86400]
     */
    @SuppressLint("Range")
    fun setCurrentTime(@IntRange(from = 0, to = 86400) currentTime: Int) {
        // The value is a second of the day, from 0 to 86400. SuppressLint("Range") silences lint's
        // range check on the forwarded call.
        binding.timeRuleView.setCurrentTime(currentTime)
    }

    /**
     *
     * @param map 标记日期
     */
    fun setSchemeDate(map: HashMap<String, Calendar>) {
        // The map goes to calendarView unchanged, keyed by whatever strings the caller chooses.
        calendarView.setSchemeDate(map)
    }

    /**
     * 周改变事件
     */
    fun setOnWeekChangeListener(listener: OnWeekChangeListener) {
        calendarView.setOnWeekChangeListener(listener)
    }
}
