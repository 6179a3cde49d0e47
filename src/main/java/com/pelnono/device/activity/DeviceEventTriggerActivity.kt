/*
 * Lets the user pick a scene trigger event for a device and returns it to the caller as an integer
 * code. getIntentData reads the device type, and initView shows the four event rows only when
 * DeviceType.isDoorBanDevice is true for that type. A click on a row finishes with that row's own
 * code.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceEventTriggerBinding
import com.pelnono.device.model.type.DeviceType

/**
 * 设备场景事件触发器
 */
class DeviceEventTriggerActivity : BaseBindActivity<ActivityDeviceEventTriggerBinding>() {

    companion object {

        // 请求码
        const val REQUEST_CODE = 201203

        fun startActivityForResult(activity: Activity, mDeviceType: Int) {
            val intent = Intent(activity, DeviceEventTriggerActivity::class.java)
            intent.putExtra("DeviceType", mDeviceType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Stays 0 when the caller sent no "DeviceType" extra, because the current value is passed as
     * the default in getIntentData.
     */
    private var deviceType: Int  = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.event_trigger_text)
        // When the check is false, visibleOrGone hides all four rows, so none of these events can
        // be picked.
        val isDoorBanDevice = DeviceType.isDoorBanDevice(deviceType)
        b.cellEventOpenDoorSuccess.visibleOrGone(isDoorBanDevice) // 门禁开门
        b.cellEventCardOpenFailFive.visibleOrGone(isDoorBanDevice) // 卡锁失败
        b.cellEventFaceOpenFailFive.visibleOrGone(isDoorBanDevice) // 人脸失败
        b.cellEventPswOpenFailFive.visibleOrGone(isDoorBanDevice) // 密码失败
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_event_trigger
    }

    override fun getIntentData() {
        super.getIntentData()
        deviceType = intent.getIntExtra("DeviceType", deviceType)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // 门禁开门
        b.cellEventOpenDoorSuccess.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithMenuType(1)
            }
        })
        // 卡锁失败
        b.cellEventCardOpenFailFive.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithMenuType(2)
            }
        })
        // 人脸失败
        b.cellEventFaceOpenFailFive.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithMenuType(3)
            }
        })
        // 密码失败
        b.cellEventPswOpenFailFive.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithMenuType(4)
            }
        })
    }

    /**
     * Puts the code under "menuType": 1 door open success, 2 card failure, 3 face failure, 4
     * password failure, as the row comments say. The caller that started this screen with
     * REQUEST_CODE reads it back.
     */
    private fun finishWithMenuType(eventType: Int) {
        val intent = Intent()
        intent.putExtra("menuType", eventType)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }
}
