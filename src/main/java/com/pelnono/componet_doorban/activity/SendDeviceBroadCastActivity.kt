/*
 * Collects the settings for sending a broadcast message to door devices and submits them through
 * PropertyViewModel. Devices are picked in ChooseDeviceActivity (request code 10720). The interval
 * and the repeat count are typed into the shared edit screen, and the result comes back under
 * 2146. Every result is written into a single DeviceBroadcastSendParams, which also holds the
 * broadcast id read from the intent. When the view model reports success, the screen removes
 * itself and shows a toast.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivitySendDeviceBroadcastBinding
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.param.DeviceBroadcastSendParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

/**
 * 发送广播消息 -> 选择设备
 */
class SendDeviceBroadCastActivity : BaseVmBindActivity<ActivitySendDeviceBroadcastBinding, PropertyViewModel>() {

    /**
     * This is read from the intent and passed to the device chooser.
     */
    private var communityId: String? = null

    private var sendParams = DeviceBroadcastSendParams()

    /**
     * This holds the row that opened the editor, so that a returned number is written to the
     * matching field. showInputEdit sets it before any edit result can arrive.
     */
    private lateinit var clickCellView: CommonCellRowView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2146 -> {
                //输入内容
                handleInputResult(data)
            }
            10720 -> {
                //选择设备回调
                handleSelectedGuards(data)
            }
        }
    }

    /**
     * 选择设备的回调
     */
    private fun handleSelectedGuards(data: Intent?) {
        // The selection replaces the previous device ids. For each device the row text grows, so
        // names A, B and C end up as "A、B、C". An empty list clears the ids but leaves the old row
        // text unchanged.
        val list = data?.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
        sendParams.deviceIds.clear()
        var i = 0
        var text: String? = ""
        for (item in list) {
            sendParams.deviceIds.add(item.id)
            if (i == 0) {
                //第一个不需要加顿号
                text = item.entranceGuardName
            } else {
                text += "、" + item.entranceGuardName
            }
            b.broadcastDeviceRow.setStyleText(text)
            i++
        }
    }

    /**
     * 输入框囧内容回调
     */
    private fun handleInputResult(data: Intent?) {
        val content = data?.getStringExtra("extra_content")
        // An empty result leaves the current value as it is. Other input is limited by
        // showInputEdit to digits with at most two characters, so "15" parses to 15.
        if (content.isNullOrEmpty()) return

        when (clickCellView) {
            b.broadcastIntervalRow -> {
                //广播间隔
                sendParams.interval = Integer.parseInt(content)
                updateIntervalText()

            }
            b.broadcastTimesRow -> {
                //广播次数的回调
                sendParams.times = Integer.parseInt(content)
                updateTimesText()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.broadcastDeviceRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                ChooseDeviceActivity.startActivityForResult(
                    this@SendDeviceBroadCastActivity,
                    communityId,
                    sendParams.deviceIds as ArrayList<String>,
                    4
                )
            }
        })

        b.broadcastIntervalRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showInputEdit(v as CommonCellRowView, sendParams.interval.toString())
            }
        })
        b.broadcastTimesRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showInputEdit(v as CommonCellRowView, sendParams.times.toString())
            }
        })
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    private fun clickSureFn() {
        // Sending needs at least one device. The warning names the device row by its label.
        // Interval and times are not checked here, and 0 is a valid value for both.
        if (sendParams.deviceIds.isEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_please_format,
                    b.broadcastDeviceRow.getLabelText()
                )
            )
            return
        }

        viewModel.sendDeviceBroadcast(sendParams)
    }

    private fun showInputEdit(cellRowView: CommonCellRowView, mInputText: String?) {
        clickCellView = cellRowView
        val editText = EditTextFilter()
        // These settings keep input numeric and at most two digits, so an entered value ranges
        // from 0 to 99, and empty input is refused by the editor.
        editText.maxLength = 2
        editText.title = cellRowView.getLabelText()
        editText.hint =
            getString(R.string.input_edit_format, cellRowView.getLabelText())
        editText.inputText = mInputText
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.inputFilterTip =
            getString(R.string.empty_input_edit_format, cellRowView.getLabelText())
        editText.canEmpty = false
        CommonEditTextActivity.startActivity(this@SendDeviceBroadCastActivity, editText)
    }

    override fun initValue() {
        super.initValue()
        // Any value from the send call closes this screen through AppManager and shows a success
        // toast.
        viewModel.sendDeviceBroadcastLiveData().observe(this) {
            AppManager.instance().removeActivity(this@SendDeviceBroadCastActivity)
            ToastUtils.success(R.string.operate_success)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_device_broadcast
    }

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.broadcast_setting_text))
        // This shows the initial interval and times values before the user edits anything.
        updateIntervalText()
        updateTimesText()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    /**
     * 更新广播间隔文字
     */
    private fun updateIntervalText() {
        // A value of 0 shows a dedicated tip. Any other value is formatted, so 5 gives the seconds
        // format filled with 5.
        b.broadcastIntervalRow.setStyleText(
            if (sendParams.interval == 0) getString(R.string.broadcast_interval_zero_tip)
            else getString(R.string.second_int_format_text, sendParams.interval)
        )
    }

    /**
     * 更新广播次数
     */
    private fun updateTimesText() {
        b.broadcastTimesRow.setStyleText(
            if (sendParams.times == 0) getString(R.string.broadcast_time_zero_tip)
            else getString(R.string.num_int_format_text, sendParams.times)
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        // The broadcast id arrives under "extra_deputy_id", the key written by startActivity
        // below.
        sendParams.broadcastId = intent.getStringExtra("extra_deputy_id")
    }

    companion object {
        fun startActivity(context: Context, mCommunityId: String?, mBroadcastId: String?) {
            val intent = Intent(context, SendDeviceBroadCastActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_deputy_id", mBroadcastId)
            context.startActivity(intent)
        }
    }
}
