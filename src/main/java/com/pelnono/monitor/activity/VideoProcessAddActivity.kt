/*
 * Collects a time range and a set of channels into one VideoProcessParams, submits it through
 * VideoProcessViewModel, and returns the created VideoProcessEntity to the caller. Channels are
 * picked in SelectNvrChannelActivity and come back through onActivityResult. Each time row opens a
 * picker whose callback checks the new value against the other bound before storing it. The bottom
 * toolbar button checks the params once more before calling addVideoProcess, and the observer on
 * viewModel.entity turns the reply into an activity result under the "data" key.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddProcessVideoBinding
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.entity.params.VideoProcessParams
import com.pelnono.monitor.viewmodel.VideoProcessViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date

class VideoProcessAddActivity : Hilt_VideoProcessAddActivity<ActivityAddProcessVideoBinding, VideoProcessViewModel>() {

    /**
     * Mutable state shared by the click handlers, picker callbacks, onActivityResult and the
     * submit button; the row texts match it only because each assignment is paired with a
     * setStyleText call.
     */
    private val params = VideoProcessParams()

    companion object{
        // Starts this screen for a result under REQUSET_CODE, which VideoProcessListActivity
        // matches to read the "data" extra.
        fun startActivity(mContext: BaseActivity){
            val intent = Intent(mContext, VideoProcessAddActivity::class.java)
            mContext.startActivityForResult(intent, REQUSET_CODE)
        }

        const val REQUSET_CODE = 39305
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.selectChannelRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                SelectNvrChannelActivity.startActivity(this@VideoProcessAddActivity, mulSelectModel = true, selectList = params.channelList)
            }
        })

        b.startTimeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // A start later than the current end is rejected and params stays unchanged; equal
                // times pass here and are caught only on submit. For example, with the end at
                // 12:00, picking 13:00 shows the error and keeps the old start.
                showTimePicker(params.beginTime, R.string.start_time){ time ->
                    if(time.time > params.endTime){
                        ToastUtils.error(getString(R.string.time_start_over_end_hint))
                        return@showTimePicker
                    }
                    params.beginTime = time.time
                    b.startTimeRow.setStyleText(TimeUtil.getInstance().getFormatTime1(time.time))
                }
            }
        })

        b.endTimeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Rejects an end earlier than the start, such as a start of 10:00 and an end of
                // 09:30; an end equal to the start is allowed here, as on the start row.
                showTimePicker(params.endTime, R.string.end_time){ time ->
                    if(params.beginTime > time.time){
                        ToastUtils.error(getString(R.string.time_end_over_start_hint))
                        return@showTimePicker
                    }
                    params.endTime = time.time
                    b.endTimeRow.setStyleText(TimeUtil.getInstance().getFormatTime1(time.time))
                }
            }
        })
    }

    /**
     * Presets the picker to selectedTime in epoch milliseconds and forwards the chosen Date
     * unchanged; validating and storing it are left to onTimeSelect.
     */
    private fun showTimePicker(selectedTime: Long, @StringRes titleId: Int, onTimeSelect: (Date)->Unit) {
        val timeSelectListener = OnTimeSelectListener { date, _ ->
            onTimeSelect.invoke(date)
        }
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.timeInMillis = selectedTime
        val pvTime = TimePickerBuilder(context, timeSelectListener)
            .setTitleText(context.getString(titleId))
            .setDate(selectedCalendar)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .build()
        pvTime.show()
    }

    override fun getData() {
        // Each entity the view model posts after addVideoProcess ends this screen with that entity
        // as the result.
        viewModel.entity.observe(this){
            this.finishWithResult(it)
        }
    }

    /**
     * Uses the "data" key that VideoProcessListActivity reads, then hands this activity to
     * AppManager rather than calling finish directly.
     */
    private fun finishWithResult(entity: VideoProcessEntity){
        val intent = Intent()
        intent.putExtra("data", entity)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val resultString = getString(R.string.videoprocess_precommit)
        bottomToolBar?.setBtnText(resultString, true)
        bottomToolBar?.setBtnActionListener {
            // 点击提交按钮监听
            if(params.beginTime == params.endTime){
                ToastUtils.error(getString(R.string.time_start_equal_end_hint))
                return@setBtnActionListener
            }

            if(params.channelList.isEmpty()){
                ToastUtils.error(getString(R.string.parma_imcompleted))
                return@setBtnActionListener
            }

            // 确认添加
            viewModel.addVideoProcess(params)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_process_record_text)


        b.startTimeRow.setStyleText(TimeUtil.getInstance().getFormatTime1(params.beginTime))
        b.endTimeRow.setStyleText(TimeUtil.getInstance().getFormatTime1(params.endTime))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 10929 is handled; a null intent or a missing
        // extra leaves channelList and the row text unchanged.
        if(Activity.RESULT_OK == resultCode && 10929 == requestCode){
            data?.getSerializableExtra("extra_data_list")?.also {
                params.channelList = it as ArrayList<MonitorChannelsBind>
                if(params.channelList.isEmpty()){
                    b.selectChannelRow.setStyleText(getString(R.string.not_write_empty_tip))
                }else{
                    // Each channel shows its channelName, or "通道" plus its channel number when the
                    // name is null, joined with "、". For example, channels 2 (no name) and 5
                    // ("Gate") give "通道2、Gate".
                    b.selectChannelRow.setStyleText(params.channelList.map { c ->
                        c.channelName ?: "通道${c.channel}"
                    }.joinToString("、"))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_process_video
    }

    override fun getVModel(): Class<VideoProcessViewModel> {
        return VideoProcessViewModel::class.java
    }
}
