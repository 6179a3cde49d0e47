/*
 * Shows four notification switches whose starting states come from the alert config cached by
 * MsgLogUtils. Each toggle passes a key and the switch's checked state to
 * AlertConfigViewModel.modifyAlertConfig, whose callback returns the value to keep. That value is
 * pushed back onto the switch, written into the cached config and saved. The listeners need
 * viewModel, which getData assigns.
 */
package com.pelnono.imbase.ui.activity.personal

import android.widget.Switch
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivitySettingMeassageBinding
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AlertConfigViewModel

class SettingMessageActivity : BaseBindActivity<ActivitySettingMeassageBinding>() {
    private lateinit var viewModel: AlertConfigViewModel

    override fun bindEventListener() {
        with(b) {
            // The listener's argument is ignored: the state is read from mSwitch, and the !!
            // throws if that switch is null.
            receiveRow.setSwitchChangeListener { _->
                modifyAlertConfig("NewAlert", receiveRow.mSwitch!!)
            }
            showRow.setSwitchChangeListener { _->
                modifyAlertConfig("ShowDetails", showRow.mSwitch!!)
            }
            voiceRow.setSwitchChangeListener { _->
                modifyAlertConfig("VoiceAlert", voiceRow.mSwitch!!)
            }
            vibrationRow.setSwitchChangeListener { isCheck->
                modifyAlertConfig("VibrationAlert", vibrationRow.mSwitch!!)
            }
        }
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(AlertConfigViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_setting_meassage

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings_notice)
        val config = MsgLogUtils.instance().alertConfig
        config?.apply {
            b.receiveRow.setSwitchCheck(NewAlert)
            b.showRow.setSwitchCheck(ShowDetails)
            b.voiceRow.setSwitchCheck(VoiceAlert)
            b.vibrationRow.setSwitchCheck(VibrationAlert)
            // The more-settings block stays visible only while new-message alerts are on; when
            // config is null, no switch is set here.
            b.llMoreSet.visibleOrGone(NewAlert)
        }
    }

    fun modifyAlertConfig(key: String, v: Switch) {
        viewModel.modifyAlertConfig(key, v.isChecked) {
            // If the returned value differs, the switch is put back; for example, the user turned
            // it on but false came back, so it is turned off again.
            if (v.isChecked != it) {
                v.isChecked = it
            }
            MsgLogUtils.instance().alertConfig?.apply {
                when (key) {
                    "NewAlert" -> {
                        NewAlert = it
                        b.llMoreSet.visibleOrGone(NewAlert)
                    }
                    "ShowDetails" -> ShowDetails = it
                    "VoiceAlert" -> VoiceAlert = it
                    "VibrationAlert" -> VibrationAlert = it
                }
                MsgLogUtils.instance().saveAlertConfig()
            }
        }
    }
}
