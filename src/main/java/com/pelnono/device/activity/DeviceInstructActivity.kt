/*
 * Lets the user pick a device instruction and hands the choice back to the screen that started it.
 * The caller opens it through startActivityForResult with REQUEST_CODE, and initView shows only
 * the cells that fit the device type. Each normal cell ends the screen through finishWithResult
 * with a menuType of 1 or 2. The voice broadcast cell first opens the audio chooser, and that
 * chooser's successful return in onActivityResult ends the screen with menuType 3 and the chosen
 * audio list.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Bundle
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceInstructBinding
import com.pelnono.device.model.type.DeviceType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceInstructActivity : Hilt_DeviceInstructActivity<ActivityDeviceInstructBinding>() {

    @Inject
    lateinit var audioHomePage: IAudioHomePage

    /**
     * Stays 0 if the intent carries no DeviceType extra, which matches neither branch in initView.
     */
    private var deviceType: Int = 0
    private var audioGroupIds = arrayListOf<String>()

    override fun getIntentData() {
        super.getIntentData()
        audioGroupIds = intent.getSerializableExtra("extra_data_list") as ArrayList<String>
        deviceType = intent.getIntExtra("DeviceType", deviceType)
    }

    override fun getLayoutId(): Int = R.layout.activity_device_instruct

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.set_instruct_text)
        // The first matching branch wins, so a door or light switch type never reaches the 8001
        // check; any other type makes no cell visible here.
        when {
            DeviceType.isDoorBanDevice(deviceType) || DeviceType.isLightSwitchOfDeviceType(deviceType) -> {
                b.cellInstructNormalOpen.visible()
                b.cellInstructNormalClose.visible()
            }
            deviceType == 8001 -> {
                b.cellInstructVoiceBroadcast.visible()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        //菜单一
        b.cellInstructNormalOpen.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithResult(1)
            }
        })
        //菜单二
        b.cellInstructNormalClose.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finishWithResult(2)
            }
        })
        //语音播报
        b.cellInstructVoiceBroadcast.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                audioHomePage.goToAudioHomeAct(this@DeviceInstructActivity, getString(com.pelnono.device.R.string.choose_audio_text), true)
            }
        })
    }

    /**
     * Stores menuType and, only when audios is non-null, the audio list in the result intent, then
     * sets RESULT_OK and removes this activity through AppManager; the caller reads these extras
     * when REQUEST_CODE returns.
     */
    private fun finishWithResult(type: Int, audios: ArrayList<String>? = null) {
        val intent = Intent()
        intent.putExtra("menuType", type)
        audios?.let {
            intent.putExtra("extra_audio_list", it)
        }
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this@DeviceInstructActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child screen returning RESULT_OK, such as the
        // audio chooser, ends this screen with menuType 3.
        if (resultCode == RESULT_OK) {
            finishWithResult(3, data?.getSerializableExtra("extra_audio_list") as ArrayList<String>)
        }
    }

    companion object {

        const val REQUEST_CODE = 21204

        fun startActivityForResult(activity: Activity, audioGroupIds: ArrayList<String>, mDeviceType: Int) {
            val i = Intent(activity, DeviceInstructActivity::class.java)
            i.putExtra("extra_data_list", audioGroupIds)
            i.putExtra("DeviceType", mDeviceType)
            activity.startActivityForResult(i, REQUEST_CODE)
        }
    }
}
