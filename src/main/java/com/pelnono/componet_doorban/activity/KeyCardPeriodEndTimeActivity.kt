/*
 * Returns a chosen end time to the screen that launched it. The first cell returns 0 straight
 * away, and the second opens a date picker. A picked date is turned into a value by getDayEndTime
 * and returned as "end_time" on the launching intent with RESULT_OK. Callers start the screen with
 * startActivityForResult, passing the current end time, and match the result on REQUEST_CODE.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityKeyCardPeriodEndTimeBinding
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class KeyCardPeriodEndTimeActivity : BaseBindActivity<ActivityKeyCardPeriodEndTimeBinding>() {

	/**
	 * A value of 0 means no end time was passed in, and the picker then starts at the server time.
	 */
	private var endTime: Long = 0
	override fun getLayoutId(): Int {
		return R.layout.activity_key_card_period_end_time
	}

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		setHeadTitle(R.string.period_end_time_text)
	}

	override fun bindEventListener() {
		super.bindEventListener()
		b.cellFirst.setOnClickListener(object : SingleClickListener() {
			override fun onSingleClick(v: View) {
				returnEndTime(0)
			}
		})
		b.cellSecond.setOnClickListener(object : SingleClickListener() {
			override fun onSingleClick(v: View) {
				showTimePicker()
			}
		})
	}

	override fun getIntentData() {
		super.getIntentData()
		endTime = intent.getLongExtra("end_time", endTime)
	}

	private fun returnEndTime(mEndTime: Long) {
		// The launching intent is reused, so its input "end_time" is overwritten by the chosen
		// value.
		intent.putExtra("end_time", mEndTime)
		setResult(Activity.RESULT_OK, intent)
		AppManager.instance().removeActivity(this)
	}

	private fun showTimePicker() {
		val serviceTime = Calendar.getInstance().also {
			// For example, with endTime 0 the picker opens at getServerTime(); otherwise it opens
			// at the end time that was passed in.
			it.timeInMillis = if (endTime == 0L) App.getInstance().getServerTime() else endTime
		}
		// Only the first three of the six picker columns are enabled, so no time of day is chosen
		// before getDayEndTime is applied.
		TimePickerBuilder(this) { date, _ ->
			returnEndTime(date.getDayEndTime())
		}.setTitleText(b.cellSecond.labelText)
			.setDate(serviceTime)
			.setType(booleanArrayOf(true, true, true, false, false, false))
			.build().show()
	}

	companion object {
		const val REQUEST_CODE = 21101
		/**
		 * The caller must handle the result in its onActivityResult by checking REQUEST_CODE.
		 */
		fun startActivityForResult(
			activity: Activity,
			mEndTime: Long
		) {
			Intent(
				activity,
				KeyCardPeriodEndTimeActivity::class.java
			).apply {
				putExtra("end_time", mEndTime)
				activity.startActivityForResult(this, REQUEST_CODE)
			}
		}
	}
}
