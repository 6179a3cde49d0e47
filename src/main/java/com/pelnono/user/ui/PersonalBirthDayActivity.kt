/*
 * Lets the user pick a birthday no later than the current server time and returns it to the
 * caller. initValue seeds the shared calendar from the server clock. When an initial date came in
 * through the intent, it shows that date instead. The initial value and each date from the picker
 * go through setBirthDayText, which refuses future days and otherwise copies the year, month and
 * day into calendar and shows the date with its constellation. Tapping confirm formats calendar in
 * UTC and hands it back as the "time" extra with RESULT_OK.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.util.ConstellationUtils
import com.pelnono.base.util.DateUtils
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityBirthBinding
import com.yh.app_core.log.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PersonalBirthDayActivity : BaseBindActivity<ActivityBirthBinding>() {
    private val dateFormatYmdHms = "yyyy-MM-dd'T'HH:mm:ss"
    private var oldStrDate: Long = 0
    private var strDate: Long = 0
    /**
     * Holds the selected birthday; setBirthDayText replaces only its year, month and day, so the
     * time of day stays the one copied from the server clock in initValue.
     */
    var calendar: Calendar = Calendar.getInstance()

    override fun getIntentData() {
        super.getIntentData()
        oldStrDate = intent.getLongExtra(STR_DATE, 0)
        // Zero, the default when the extra is missing, means no initial date was given.
        strDate = intent.getLongExtra(STR_DATE, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_birth
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.confirmButton, b.birthdayContainer)
    }

    override fun initView() {
        super.initView()

        setHeadTitle(getString(R.string.birthday))


    }

    override fun initValue() {
        super.initValue()
        // Starts from the server's current time, so confirming without picking returns today.
        calendar.timeInMillis = DateUtils.getInstance()?.getServerTime()!!
        setBirthDayText(calendar)

        if (strDate != 0L) {
            // The string from formatIsoTime is parsed with the pattern in UTC; if it does not
            // match, the ParseException is logged and today's date stays shown.
            val format = DateUtils.getInstance()!!.formatIsoTime(strDate)
            val dateFormat = SimpleDateFormat(dateFormatYmdHms)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = dateFormat.parse(format)

                // A separate Calendar is passed so the shared calendar changes only if
                // setBirthDayText accepts the date.
                val calendar = Calendar.getInstance()
                calendar.time = date
                setBirthDayText(calendar)
            } catch (e: ParseException) {
                Logger.log(e.message)
            }
        }
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.confirmButton) {
                val i = Intent()
                Log.e("dou", "time======" + getFormatDate(dateFormatYmdHms))
                // The result is calendar's instant printed with the pattern in UTC, e.g.
                // 1990-03-05T08:00:00 for 16:00 local time on that day in a UTC+8 zone.
                i.putExtra("time", getFormatDate(dateFormatYmdHms))
                setResult(RESULT_OK, i)
                finish()
            } else if (v == b.birthdayContainer) {
                showPickMonthView()
            }
        }
    }

    fun getFormatDate(pattern: String?): String? {
        val date: Date = calendar.getTime()
        val sdf = SimpleDateFormat(pattern)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)
    }

    fun showPickMonthView() {

        // The picker opens on the current calendar value; its callback builds a fresh Calendar so
        // the picked day passes the future-date check before anything is stored.
        val pvTime = TimePickerBuilder(this@PersonalBirthDayActivity) { date, v ->
            val cal = Calendar.getInstance()
            cal.time = date
            setBirthDayText(cal)
        }.setTitleText("选择").setTitleSize(20).setDate(calendar)
            .setType(booleanArrayOf(true, true, true, false, false, false)).build()
        pvTime.show()
    }

    private fun setBirthDayText(cal: Calendar) {
        val nowYear = cal.get(Calendar.YEAR)
        val nowMonth = cal.get(Calendar.MONTH) + 1
        val nowDayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

        val cur = Calendar.getInstance()
        // cur is local midnight of the chosen day; comparing it with the server time accepts
        // today, whose midnight has passed, and rejects any later day without touching the text or
        // calendar.
        cur[nowYear, nowMonth - 1, nowDayOfMonth, 0, 0] = 0

        val server_time = DateUtils.getInstance()?.getServerTime()!!
        Log.e("dou", "cur==" + cur.timeInMillis)
        Log.d("dou", "serverTime=$server_time")

        // Dates after the server time cannot be chosen
        if (cur.timeInMillis > server_time) {
            return
        }

        // Sets year, month and day in one call; nowMonth is turned back into the zero-based month
        // Calendar expects.
        calendar[nowYear, nowMonth - 1] = nowDayOfMonth
        // The constellation lookup gets an unpadded year-month-day string with a one-based month,
        // e.g. 1990-3-5.
        val xx = ConstellationUtils.getConstellation("$nowYear-$nowMonth-$nowDayOfMonth")
        var text =  getString(R.string.birthday_text_format, xx)
        // The resource text with the constellation filled in is passed to formatMillis together
        // with the chosen instant, and the result is shown.
        text = DateUtils.getInstance()?.formatMillis(cal.timeInMillis, text)
        b.birthText.text = text
    }

    companion object {
        const val CHOOSE_REQUEST = 10002
        private const val STR_DATE = "strDate"

        /**
         * Opens the screen under CHOOSE_REQUEST; strDate is the initial birthday in millis, or 0
         * for none.
         */
        fun startActivityForResult(activity: Activity, strDate: Long) {
            val intent = Intent(activity, PersonalBirthDayActivity::class.java)
            intent.putExtra(STR_DATE, strDate)
            activity.startActivityForResult(intent, CHOOSE_REQUEST)
        }
    }
}
