/*
 * Edits one session's start and end times, venue and entry setting, then hands the model back to
 * the caller. The model comes from the launch intent or is created empty, and it gets a one-hour
 * default span when its start time is 0. Each time is shown through a paired day view and hour
 * view. Picker callbacks write new times into those views, and syncSessionTimes parses the views
 * back into the model, so the text views are the working copy of both times. Venue choices come
 * back through onActivityResult, and saving puts the model into the launch intent as the result.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopListDilog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityEditSessionBinding
import com.pelnono.basemoments.db.table.SessionModel
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.yh.app_core.log.Logger

@AndroidEntryPoint
class EditSessionActivity : Hilt_EditSessionActivity<ActivityEditSessionBinding>() {

    companion object {
        const val DATA = "Data"
        const val REQUESTCODE = 9924
        /**
         * Launches the editor for a result under REQUESTCODE; passing null makes getIntentData
         * build an empty SessionModel, and callers read the edited model from the result intent's
         * DATA extra.
         */
        fun startActivity(activity: Activity, session: SessionModel?) {
            val intent = Intent(activity, EditSessionActivity::class.java)
            intent.putExtra(DATA, session)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    /**
     * Range limits shared by both pickers; they hold the current time until initView sets them.
     */
    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()

    /**
     * Non-null once getIntentData has run, which the later !! reads depend on.
     */
    var sessionModel: SessionModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_session
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing or null extra yields a fresh SessionModel; initValue then fills default times
        // if its start time is 0.
        sessionModel = intent.getSerializableExtra(DATA) as SessionModel? ?: SessionModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.moment_type_single)
        //1970-01-01 00:00:01 (UTC+8)
        minDate.timeInMillis = -28799000
        //2050-12-31 23:59:59 (UTC+8)
        maxDate.timeInMillis = 2556115199000
    }

    override fun initValue() {
        // A start time of 0 marks an unscheduled session, which gets the server time as start and
        // an end one hour later, e.g. a server time of 1,000,000 ms gives an end of 4,600,000 ms.
        if (sessionModel?.startTime == 0L) {
            val serverTime = App.instance.getServerTime()
            sessionModel?.let {
                it.startTime = serverTime
                it.endTime = serverTime + 3600 * 1000  //1h
            }
        }

        var startCal = Calendar.getInstance()
        startCal.timeInMillis = sessionModel?.startTime!!
        val endCal = Calendar.getInstance()
        endCal.timeInMillis = sessionModel?.endTime!!

        // Passing false skips range checks. Each update calls syncSessionTimes, and while the end
        // views are still empty only the start time is parsed back, so this order leaves the end
        // time untouched until its own views are filled.
        updateDateView(b.startTimeDay, startCal, false)
        updateHourView(b.startTimeHour, startCal, false)

        updateDateView(b.endTimeDay, endCal, false)
        updateHourView(b.endTimeHour, endCal, false)

        //选择场地
        b.locationValue.text = if (sessionModel?.location != null) {
            // A stored location wins over an online remark in the label, shown as point and city
            // joined by a bar.
            sessionModel?.location?.let {
                it.point + "|" + it.city
            }
        } else if (!TextUtils.isEmpty(sessionModel?.liveRemark)) {
            //线上
            sessionModel?.liveRemark
        } else {
            getString(R.string.select_hint)
        }

        //入场信息
        b.sessionListValue.text = if (sessionModel?.open != false) getString(R.string.open) else getString(R.string.unopen)

        //门票
        b.sessionTicketValue.text = getString(R.string.free)
    }

    /**
     * One SingleClickListener serves every view registered at the end, dispatching by view id.
     */
    override fun bindEventListener() {
        val clickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.start_time_day, R.id.end_time_day -> {
                        //选择日期
                        showPickMonthView(v as TextView)
                    }
                    R.id.start_time_hour, R.id.end_time_hour -> {
                        //选择时间
                        showPickHourView(v as TextView)
                    }
                    R.id.location_value -> { //选择场地
                        val stringList = ArrayList<String>()
                        stringList.add(getString(R.string.online))
                        stringList.add(getString(R.string.upline))
                        // Position 0 opens a text editor for an online address seeded with the
                        // current remark; any other position opens the history address list. Both
                        // answers arrive in onActivityResult.
                        PopListDilog<String>(context, getString(R.string.session_location_t), stringList) { position, item ->
                            run {
                                if (position == 0) { //线上
                                    EditTextActivity.startActivity(context as Activity,
                                            20,
                                            getString(R.string.session_location_d), getString(R.string.input_online_address),
                                            sessionModel?.liveRemark)
                                } else { //线下
                                    HistoryAddressActivity.startActivity(this@EditSessionActivity)
                                }
                            }
                        }.showAtBottom(window.decorView)
                    }
                    R.id.session_list_value -> {   //入场信息
                        val stringList = ArrayList<String>()
                        stringList.add(getString(R.string.open))
                        stringList.add(getString(R.string.unopen))
                        PopListDilog<String>(context, getString(R.string.session_join_info), stringList) { position, item ->
                            run {
                                b.sessionListValue.text = item
                                // List order matters: position 0 is the open item, so any other
                                // choice stores open = false.
                                sessionModel?.open = position == 0
                            }
                        }.showAtBottom(window.decorView)
                    }
                    R.id.session_ticket_value -> { //门票
                        // The ticket row only logs; its label stays free.
                        Logger.log("session_ticket_value")
                    }
                    R.id.edit_save -> {     //保存
                        // Saving needs a venue: either an offline location or a non-empty online
                        // remark.
                        if (sessionModel?.location == null && TextUtils.isEmpty(sessionModel?.liveRemark)) {
                            ToastUtils.error(getString(R.string.session_select_location))
                            return
                        }
                        // The model goes back in the same intent that launched this screen, under
                        // the DATA key the caller used.
                        intent.putExtra(DATA, sessionModel)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        setViews(clickListener, b.editSave, b.startTimeDay, b.startTimeHour, b.endTimeDay, b.endTimeHour, b.locationValue, b.sessionListValue, b.sessionTicketValue)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results leave the model and the label unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                9911 -> {  //线上
                    // Expects a result intent, since a null one throws here; the key "DATA"
                    // differs in case from the companion's "Data".
                    val liveRemark = data!!.getStringExtra("DATA")
                    // The online branch stores the remark and sets sessionType 0. Any earlier
                    // location is cleared.
                    sessionModel?.liveRemark = liveRemark
                    sessionModel?.location = null
                    b.locationValue.text = liveRemark
                    sessionModel?.sessionType = 0
                }
                9907 -> { //线下
                    // Reads the location under the lowercase "data" key, and the cast throws if it
                    // is missing. The online remark is left in place, but the label and
                    // sessionType switch to the location.
                    val location = data?.getSerializableExtra("data") as LocationTable
                    sessionModel?.location = location
                    b.locationValue.text = location.point + "|" + location.city
                    sessionModel?.sessionType = 1
                }
            }
        }
    }

    /**
     * Rebuilds both times by joining each day text and hour text with a space and parsing with
     * formate_day_hour. That pattern must match year_month_day_format, a space and formate_hour,
     * or parse throws. Stored times keep only the precision those formats carry, and a side with
     * an empty day or hour text keeps its old value.
     */
    private fun syncSessionTimes() {
        val formser = SimpleDateFormat(getString(R.string.formate_day_hour))

        val startDay = b.startTimeDay.text.toString()
        val startHour = b.startTimeHour.text.toString()
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(startHour)) {
            sessionModel?.startTime = formser.parse("$startDay $startHour").time
        }

        val endDay = b.endTimeDay.text.toString()
        val endHour = b.endTimeHour.text.toString()
        if (!TextUtils.isEmpty(endDay) && !TextUtils.isEmpty(endHour)) {
            sessionModel?.endTime = formser.parse("$endDay $endHour").time
        }

        Logger.log("start==" + sessionModel?.startTime + "      end==" + sessionModel?.endTime)
    }

    /**
     * With checking on, the view is written only when checkTimeRange reports no conflict, so a
     * rejected pick leaves both the text and the model as they were.
     */
    private fun updateDateView(monthTx: TextView, cal: Calendar, checkTimeAfterChanged: Boolean) {
        if (!checkTimeAfterChanged || !checkTimeRange(monthTx, cal)) {
            monthTx.text = TimeUtil.getInstance().getFormatTime(cal.timeInMillis, getString(R.string.year_month_day_format))
            syncSessionTimes()
        }
    }

    /**
     * Same rule as updateDateView, applied to the hour text.
     */
    private fun updateHourView(hourTx: TextView, cal: Calendar, checkTimeAfterChanged: Boolean) {
        if (!checkTimeAfterChanged || !checkTimeRange(hourTx, cal)) {
            hourTx.text = TimeUtil.getInstance().getFormatTime(cal.timeInMillis, getString(R.string.formate_hour))
            syncSessionTimes()
        }
    }

    /**
     * Chooses which stored time seeds the picker: start views get the start time, end views get
     * the end time, and any other view gets the epoch.
     */
    private fun getPickerCalendar(tx: TextView): Calendar {
        val curCal = Calendar.getInstance()
        when (tx.id) {
            R.id.start_time_day, R.id.start_time_hour -> {
                curCal.timeInMillis = sessionModel?.startTime!!
            }
            R.id.end_time_day, R.id.end_time_hour -> {
                curCal.timeInMillis = sessionModel?.endTime!!
            }
            else -> {
                curCal.timeInMillis = 0L
            }
        }
        return curCal
    }

    /**
     * Returns true when the pick must be rejected, after showing an error. A start equal to the
     * end passes, while an end equal to the start fails, e.g. start 10:00 with end 10:00 is
     * refused only when set from the end side. The whole picked timestamp is compared, not just
     * the edited part.
     */
    private fun checkTimeRange(tx: TextView, curCalendar: Calendar): Boolean {
        when (tx.id) {
            R.id.start_time_day, R.id.start_time_hour -> {
                if (curCalendar.timeInMillis > sessionModel?.endTime!!) {
                    ToastUtils.error(getString(R.string.starttime_endtime_hint))
                    return true
                }
            }
            R.id.end_time_day, R.id.end_time_hour -> {
                if (curCalendar.timeInMillis <= sessionModel?.startTime!!) {
                    ToastUtils.error(getString(R.string.endtime_starttime_hine))
                    return true
                }
            }
        }

        return false
    }

    /**
     * The picker shows only the hour and minute columns within minDate to maxDate, and the chosen
     * value goes through updateHourView with checking on.
     */
    fun showPickHourView(hourTx: TextView) {
        //以当前时间为选中项
        val curCal = getPickerCalendar(hourTx)
        val pvTime = TimePickerBuilder(this) { date: Date?, view: View? ->
            val cal = Calendar.getInstance()
            cal.time = date
            updateHourView(hourTx, cal, true)
        }.setDate(curCal)
                .setTitleText(getString(R.string.select_time)).setTitleSize(20)
                .setRangDate(minDate, maxDate).setDate(curCal)
                .setType(booleanArrayOf(false, false, false, true, true, false)).build()
        pvTime.show()
    }

    /**
     * Same flow for the date, with only the year, month and day columns shown, and the chosen
     * value goes through updateDateView.
     */
    fun showPickMonthView(monthTx: TextView) {
        //以当前时间为选中项
        val curCal = getPickerCalendar(monthTx)
        val pvTime = TimePickerBuilder(this) { date: Date?, view: View? ->
            val cal = Calendar.getInstance()
            cal.time = date
            updateDateView(monthTx, cal, true)
        }
                .setTitleText(getString(R.string.select_time)).setTitleSize(20)
                .setRangDate(minDate, maxDate).setDate(curCal)
                .setType(booleanArrayOf(true, true, true, false, false, false)).build()
        pvTime.show()
    }


}
