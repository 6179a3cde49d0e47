/*
 * Lets the user pick a card's end time and hands it back to the caller as the "end_time" extra
 * with RESULT_OK. The caller starts it through startActivityForResult with a title and the current
 * end time. The never-expire cell returns 0. The specific-time cell opens a date picker seeded
 * from the current value and returns the picked day passed through getDayEndTime.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivitySetCardEndTimeBinding
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class SetCardEndTimeActivity :BaseBindActivity<ActivitySetCardEndTimeBinding>(){

    /**
     * Current end time in milliseconds; 0 means no end time, which is the same value the
     * never-expire cell returns.
     */
    private var endTime:Long = 0

    override fun getLayoutId() = R.layout.activity_set_card_end_time

    override fun getIntentData() {
        super.getIntentData()
        // Keeps 0 when the caller passed no "end_time" extra.
        endTime = intent.getLongExtra("end_time",endTime)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val showTitle = intent.getStringExtra("extra_title")
        setHeadTitle(showTitle)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellTimeNeverExpire.setOnClickListener(object :SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Zero is the never-expire result, so callers must treat 0 as no end time rather
                // than as a real timestamp.
                finishWithEndTime(0)
            }
        })
        b.cellSpecificTimeInvalid.setOnClickListener(object :SingleClickListener() {
            override fun onSingleClick(v: View) {
                showTimePicker()
            }
        })
    }

    private fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        // With no end time yet (0), the picker opens on the app's server time instead of the start
        // of epoch time; otherwise it opens on the existing end time.
        selectedDate.timeInMillis = if (endTime == 0L) App.instance.getServerTime() else endTime
        // The picked date goes through getDayEndTime before being returned, so the result depends
        // on the day chosen rather than the exact picked moment; the picker title reuses the
        // cell's label.
        val pvTime = TimePickerBuilder(
            this
        ) { date, view -> finishWithEndTime(date.getDayEndTime()) }
            .setTitleText(b.cellSpecificTimeInvalid.getLabelText())
            .setDate(selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
        pvTime.show()
    }

    private fun finishWithEndTime(mEndTime:Long){
        // The result is written onto this activity's own launch intent, so the returned intent
        // still carries "extra_title" alongside the new "end_time".
        intent.putExtra("end_time", mEndTime)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    companion object{
        /**
         * Callers match their onActivityResult against this code to read "end_time".
         */
        const val REQUEST_CODE:Int = 21202

        /**
         * Pass 0 as mEndTime when there is no end time yet, so the picker falls back to server
         * time.
         */
        fun startActivityForResult(activity: Activity,mShowTitle:String,mEndTime:Long) {
            val instance = Intent(activity, SetCardEndTimeActivity::class.java)
            instance.putExtra("extra_title", mShowTitle)
            instance.putExtra("end_time", mEndTime)
            activity.startActivityForResult(instance, REQUEST_CODE)
        }
    }
}
