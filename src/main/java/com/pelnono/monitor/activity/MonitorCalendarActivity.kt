/*
 * Shows a month calendar whose title, "year年month月", follows the month being shown and the
 * selected date. A TimeRuleView and a four-entry RoundMenuView are also filled in initView. The
 * previous and next buttons page the calendar, and bindEventListener ends by jumping back to the
 * current date. Changes on the time ruler and its first touch move are only logged.
 */
package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityMonitorCalendarBinding
import com.pelnono.monitor.entity.RoundMenuEntity
import com.pelnono.thirdlib.calendarview.Calendar
import com.pelnono.thirdlib.calendarview.CalendarView
import com.pelnono.thirdlib.calendarview.TimeRuleView
import com.yh.app_core.log.Logger
import java.util.ArrayList
import java.util.Random

class MonitorCalendarActivity : BaseBindActivity<ActivityMonitorCalendarBinding>(), CalendarView.OnCalendarSelectListener,
    TimeRuleView.OnTimeChangedListener {
    companion object {
        fun startActivity(mContext: Context) {
            val intent = Intent(mContext, MonitorCalendarActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_monitor_calendar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //设置当前日历月份
        b.monthText.text = "${b.calendarView.curYear}年${b.calendarView.curMonth}月"
        b.timeRuleView.setOnTimeChangedListener(this)
        val timeParts = mutableListOf<TimeRuleView.TimePart>()
        // Builds ten parts, the i-th starting at i * 1000 and ending up to 999 later, because
        // nextInt(1000) returns 0 to 999. For example, i = 3 covers 3000 to at most 3999, so the
        // parts never overlap and each one ends before the next starts.
        for (i in 0..9) {
            val timePart = TimeRuleView.TimePart()
            timePart.startTime = i * 1000L
            timePart.endTime = timePart.startTime + Random().nextInt(1000)
            timeParts.add(timePart)
        }
        b.timeRuleView.setTimePartList(timeParts)

        // 设置菜单
        val menuEntities = ArrayList<RoundMenuEntity>().apply {
            RoundMenuEntity().run {
                menuType = 0
                mShapeMenuIcon = R.drawable.icon_shape_left
                add(this)
            }
            RoundMenuEntity().run {
                menuType = 1
                mShapeMenuIcon = R.drawable.icon_shape_top
                add(this)
            }
            RoundMenuEntity().run {
                menuType = 2
                mShapeMenuIcon = R.drawable.icon_shape_right
                add(this)
            }
            RoundMenuEntity().run {
                menuType = 3
                mShapeMenuIcon = R.drawable.icon_shape_bottom
                add(this)
            }
        }

        b.roundMenuView.setMenuData(menuEntities)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.calendarView.setOnCalendarSelectListener(this)
        //监听月份变化，动态设置日历上方的内容
        b.calendarView.setOnMonthChangeListener { year, month -> updateMonthTitle(year, month) }
        b.prevButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val prevButton = v as ImageView
                b.calendarView.scrollToPre(false)
            }
        })
        b.nextButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val nextButton = v as ImageView
                b.calendarView.scrollToNext(false)
            }
        })

        //返回到今天
        b.calendarView.scrollToCurrent(false)
    }

    private fun updateMonthTitle(year: Int, month: Int) {
        b.monthText.text = "${year}年${month}月"
    }

    /**
     * The title takes the selected day's own year and month, not the month last paged to.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        updateMonthTitle(calendar.year, calendar.month)
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    /**
     * Only logs the ruler's new value, formatted as hours, minutes and seconds by
     * TimeRuleView.formatTimeHHmmss.
     */
    override fun onTimeChanged(newTimeValue: Int) {
        Logger.log("sgl", "time:===${TimeRuleView.formatTimeHHmmss(newTimeValue)}")
    }

    override fun onTouchMoveFirst() {
        Logger.log("sgl", "onTouchMoveFirst")
    }
}
