/*
 * Collects a start and end time for a new video storage record, checks them against bounds given
 * by the caller, and sends them through VideoStorageViewModel. startActivity packs a user id and
 * the two bounds into the Intent, and getIntentData reads them back. initView then fills params
 * with the bounds as the first range. Each time row opens a picker whose callback checks the
 * choice before writing it into params, and save calls addStorage. When the view model publishes
 * the stored entity, onAddSuccess returns it to the caller under "data".
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddProcessVideoBinding
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.entity.params.VideoStorageParams
import com.pelnono.monitor.viewmodel.VideoStorageViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

/**
 * 添加视频存储，接收用户与起止时间
 */
@AndroidEntryPoint
class VideoStorageAddActivity :
    Hilt_VideoStorageAddActivity<ActivityAddProcessVideoBinding, VideoStorageViewModel>() {
    /**
     * Request body filled by the pickers and sent by the save button; beginTime and endTime hold
     * the last accepted values.
     */
    private val params = VideoStorageParams()

    /**
     * Earliest allowed start and latest allowed end, read from the Intent. Both default to 0 when
     * the extras are missing. In that case every later pick is rejected, and save is refused
     * because start equals end.
     */
    private var timerTime = 0L
    private var endTimeLimit = 0L

    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        const val REQUSET_CODE = 39312
        fun startActivity(
            mContext: BaseActivity,
            userId: String?,
            sTime: Long,
            eTime: Long
        ) {
            // Started for a result, so the caller gets the created entity back under REQUSET_CODE.
            mContext.startActivityForResult(
                Intent(
                    mContext,
                    VideoStorageAddActivity::class.java
                ).apply {
                    putExtra("extra_user_id", userId)
                    putExtra("timer_time", sTime)
                    putExtra("end_time", eTime)
                }, REQUSET_CODE
            )
        }
    }


    /**
     * Opens a picker set to timeMillis with all six fields enabled and passes the chosen Date to
     * callback; the picker's second callback argument is ignored.
     */
    private fun showTimePicker(
        timeMillis: Long,
        titleRes: Int,
        callback: (Date) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val builder = TimePickerBuilder(context) { date, _ ->
            callback.invoke(date)
        }.setTitleText(context.getString(titleRes))
            .setDate(calendar)
            .setType(booleanArrayOf(true, true, true, true, true, true))

        val pickerView = builder.build()
        pickerView.show()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.startTimeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // A start is accepted only if it is not after the current end and not before
                // timerTime. Example: with timerTime 1000 and end 5000, picking 500 or 6000 is
                // rejected and 2000 becomes the new beginTime.
                showTimePicker(
                    params.beginTime,
                    R.string.start_time
                ) { date ->
                    if (date.time > params.endTime) {
                        ToastUtils.error(getString(R.string.time_start_over_end_hint))
                        return@showTimePicker
                    }
                    if (date.time < timerTime) {
                        ToastUtils.error(getString(R.string.time_start_over_min_hint))
                        return@showTimePicker
                    }
                    params.beginTime = date.time
                    b.startTimeRow.setStyleText(
                        TimeUtil.getInstance().getFormatTime1(date.time)
                    )
                }

            }
        })


        b.endTimeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // An end is accepted only if it is not before the current start and not after
                // endTimeLimit. Because each picker checks against the other's current value,
                // beginTime never exceeds endTime.
                showTimePicker(
                    params.endTime,
                    R.string.end_time
                ) { date ->
                    if (params.beginTime > date.time) {
                        ToastUtils.error(getString(R.string.time_end_over_start_hint))
                        return@showTimePicker
                    }
                    if (date.time > endTimeLimit) {
                        ToastUtils.error(getString(R.string.time_end_over_max_hint))
                        return@showTimePicker
                    }

                    params.endTime = date.time
                    b.endTimeRow.setStyleText(
                        TimeUtil.getInstance().getFormatTime1(date.time)
                    )
                }
            }
        })
    }

    override fun getData() {
        // Every value emitted by storageEntity is treated as a finished add and sets the result.
        viewModel.storageEntity.observe(this, Observer {
            onAddSuccess(it)
        })
    }

    private fun onAddSuccess(entity: VideoStorageEntity) {
        val intent = Intent()
        intent.putExtra("data", entity)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.error(R.string.add_friend_success)
    }


    override fun getIntentData() {
        // A missing user id is sent as an empty string, not null.
        params.videoUserId = intent.getStringExtra("extra_user_id")
            ?: ""
        timerTime = intent.getLongExtra("timer_time", 0L)
        endTimeLimit = intent.getLongExtra("end_time", 0L)
    }

    override fun getLayoutId(): Int = R.layout.activity_add_process_video

    override fun getVModel(): Class<VideoStorageViewModel> =
        VideoStorageViewModel::class.java

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(getString(R.string.videostorage_save), true)
        bottomToolBar?.setBtnActionListener {
            // The pickers allow start and end to be equal, so this check rejects a zero-length
            // range before anything is sent.
            if (params.beginTime == params.endTime) {
                ToastUtils.error(getString(R.string.time_start_equal_end_hint))
                return@setBtnActionListener
            }
            viewModel.addStorage(params)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.videostorage_add_title))
        // Uses the bounds that getIntentData filled in, so the first range spans the whole allowed
        // window and the picker checks start from real values.
        params.beginTime = timerTime
        params.endTime = endTimeLimit
        b.startTimeRow.setStyleText(
            TimeUtil.getInstance().getFormatTime1(params.beginTime)
        )
        b.endTimeRow.setStyleText(
            TimeUtil.getInstance().getFormatTime1(params.endTime)
        )

        // This screen hides the channel row from the shared layout.
        b.selectChannelRow.gone()
    }


}
