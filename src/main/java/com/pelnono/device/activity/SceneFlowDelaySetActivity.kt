/*
 * Lets the user edit one of two values of a scene step, a count or a delay, and returns that value
 * to the caller as the activity result before closing. The caller starts it through
 * startActivityForResult, passing the count as "data", the delay in milliseconds as "timer_time",
 * and an add flag; getIntentData reads these back. Tapping the count row opens a numeric text
 * editor, and its reply comes back through onActivityResult and is forwarded as "data". Tapping
 * the delay row opens an hour-minute-second picker, and the chosen time is returned in
 * milliseconds as "timer_time". Both paths also return "isAdd", so the caller can tell a new step
 * from an edited one.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivitySceneFlowDelaySetBinding
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

/**
 * 执行情景协议的延时时间设置界面
 */
class SceneFlowDelaySetActivity : BaseBindActivity<ActivitySceneFlowDelaySetBinding>() {

    /**
     * The count as text, used to prefill the editor; it is not checked here.
     */
    private var sceneData: String? = null
    /**
     * The delay in milliseconds as a decimal string; initTimeFields parses it with toInt, and the
     * picker's confirm callback replaces it.
     */
    private var timerTime: String? = null
    /**
     * True when the step is new; the picker then opens at 00:00:00 instead of the stored delay.
     */
    private var isAdd = false

    override fun getLayoutId(): Int {
        return R.layout.activity_scene_flow_delay_set
    }

    override fun getIntentData() {
        super.getIntentData()
        sceneData = intent.getStringExtra("data")
        timerTime = intent.getStringExtra("timer_time")
        isAdd = intent.getBooleanExtra("isAdd", isAdd)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.delay_time_set_text)
    }

    /**
     * 处理逻辑操作事件监听
     */
    override fun bindEventListener() {
        super.bindEventListener()
        b.cellIntervalTimes.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                val filter = EditTextFilter().apply {
                    // Two digits cap the entry at 99, which matches the 0-99 hint; the number
                    // input type keeps the entry to digits.
                    maxLength = 2
                    title = view.getLabelText()
                    hint = getString(R.string.input_edit_format, "次数（0-99）")
                    inputText = sceneData
                    inputType = InputType.TYPE_CLASS_NUMBER
                    inputFilterTip = getString(R.string.empty_input_edit_format, view.getLabelText())
                    canEmpty = false
                }
                // The editor's reply arrives in onActivityResult, which does not check the request
                // code.
                CommonEditTextActivity.startActivity(this@SceneFlowDelaySetActivity, filter)
            }
        })
        b.cellTimeDelay.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                showTimePicker()
            }
        })
    }

    /**
     * 实例化时间选择器
     */
    private val calendar = Calendar.getInstance()
    private fun initTimeFields() {
        var h = 0
        var m = 0
        var s = 0
        // The stored delay is used only when editing an existing step and when it is not empty;
        // toInt throws on non-numeric text or values beyond Int range. TimeUtil then splits it
        // into hours, minutes and seconds through the callback.
        timerTime.takeIf { !isAdd && !it.isNullOrEmpty() }?.toInt()?.let {time ->
            TimeUtil.getInstance().timeForHourMinuteSecond(time) { hours, minutes, seconds ->
                run{
                    h = hours
                    m = minutes
                    s = seconds
                }
            }
        }
        // Only the time-of-day fields are reset and the date is left unchanged, so the picker
        // opens at the stored delay or at midnight.
        calendar.set(Calendar.HOUR_OF_DAY, h)
        calendar.set(Calendar.MINUTE, m)
        calendar.set(Calendar.SECOND, s)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * 显示时间选择器
     */
    private fun showTimePicker() {
        // This runs before every show so the shared calendar holds the current timerTime, because
        // toMillisOfDay overwrites that calendar.
        initTimeFields()
        // The six setType flags choose which picker columns appear; only the last three are on,
        // matching the hour, minute and second that toMillisOfDay reads back. On confirm, the time
        // is stored as milliseconds, returned with isAdd, and the activity is removed through
        // AppManager.
        val pvTweenty4Hours = TimePickerBuilder(this) {
                date, _ -> timerTime = toMillisOfDay(date).toString()
            val intent = Intent().apply {
                putExtra("timer_time", timerTime)
                putExtra("isAdd", isAdd)
            }
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this@SceneFlowDelaySetActivity)
        }
            .setTitleText(b.cellTimeDelay.getLabelText())
            .setDate(calendar)
            .setType(booleanArrayOf(false, false, false, true, true, true))
            .build()
        pvTweenty4Hours.show()
    }
    private fun toMillisOfDay(date: Date): Long {
        calendar.time = date
        // The 60L makes the arithmetic Long. For example, 01:02:03 gives (1*60+2)*60+3 = 3723 s,
        // which is 3,723,000 ms; results range from 0 to 86,399,000.
        return ((calendar[Calendar.HOUR_OF_DAY] * 60L + calendar[Calendar.MINUTE]) * 60 + calendar[Calendar.SECOND]) * 1000
    }

    /**
     * 方式结果处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is treated as the count editor's reply, whatever the request code. The
        // text under "extra_content" is returned as "data" and the activity closes; a cancelled
        // reply keeps the screen open.
        if (resultCode == Activity.RESULT_OK) {
            val intent = Intent().apply {
                putExtra("data", data?.getStringExtra("extra_content"))
                putExtra("isAdd", isAdd)
            }
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this@SceneFlowDelaySetActivity)
        }
    }

    companion object {
        const val REQUEST_CODE = 21207
        fun startActivityForResult(
            activity: Activity,
            intervalTimes: String?,
            timeDelay: String?,
            isAddOperate: Boolean
        ) {
            // These extra keys must match the ones read in getIntentData.
            val intent = Intent(activity, SceneFlowDelaySetActivity::class.java)
            intent.putExtra("data", intervalTimes)
            intent.putExtra("timer_time", timeDelay)
            intent.putExtra("isAdd", isAddOperate)
            activity.startActivityForResult(
                intent,
                REQUEST_CODE
            )
        }
    }
}
