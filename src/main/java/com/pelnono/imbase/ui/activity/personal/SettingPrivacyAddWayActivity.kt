/*
 * Shows privacy switches for the ways others may add the user, plus one for receiving strangers,
 * all driven by a single SingleClickListener that setViews attaches to seven switches. initView
 * copies the cached alertConfig and its AddWayConfig onto the switches. A click sends the switch's
 * new checked state to AlertConfigViewModel. The callback's value is then set back on the switch,
 * stored in the cached config and saved through MsgLogUtils.
 */
package com.pelnono.imbase.ui.activity.personal

import android.view.View
import android.widget.Switch
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivitySettingPrivacyAddWayBinding
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AlertConfigViewModel

class SettingPrivacyAddWayActivity : BaseBindActivity<ActivitySettingPrivacyAddWayBinding>() {
    private lateinit var viewModel: AlertConfigViewModel

    override fun bindEventListener() {
        // add-way codes: 1 mobile, 2 HG number, 3 QR code, 4 card, 6 group, 8 trends
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The cast assumes every view passed to setViews is a Switch; the clicked view is
                // then matched by identity against those switches.
                val switch = v as Switch
                when (v) {
                    // Receiving strangers has no add-way code, so it goes through
                    // modifyAlertConfig and is stored on alertConfig itself, not on AddWayConfig.
                    b.swReceive -> {
                        viewModel.modifyAlertConfig("ReceiveStranger", switch.isChecked) {
                            if (switch.isChecked != it) {
                                switch.isChecked = it
                            }
                            MsgLogUtils.instance().alertConfig?.apply {
                                ReceiveStranger = it
                                MsgLogUtils.instance().saveAlertConfig()
                            }
                        }
                    }
                    b.swPhone -> {
                        modifyAddWay(1, switch)
                    }
                    b.swHugouID -> {
                        modifyAddWay(2, switch)
                    }
                    b.swCard -> {
                        modifyAddWay(4, switch)
                    }
                    b.swQrCode -> {
                        // Codes do not follow screen order: the QR switch sends 3 while the card
                        // switch sends 4.
                        modifyAddWay(3, switch)
                    }
                    b.swGroup -> {
                        modifyAddWay(6, switch)
                    }
                    b.swTrends -> {
                        modifyAddWay(8, switch)
                    }
                }
            }
        }.setViews(b.swPhone, b.swHugouID, b.swCard, b.swQrCode, b.swReceive, b.swGroup,
            b.swTrends)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(AlertConfigViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_setting_privacy_add_way

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings_privacy_add_way)
        // When alertConfig or AddWayConfig is null, the switches keep their layout states.
        MsgLogUtils.instance().alertConfig?.apply {
            AddWayConfig?.apply {
                b.swPhone.isChecked = Mobile
                b.swHugouID.isChecked = HgNumber
                b.swCard.isChecked = Card
                b.swQrCode.isChecked = QrCode

                b.swReceive.isChecked = ReceiveStranger
                b.swGroup.isChecked = ImGroup
                b.swTrends.isChecked = Trends
            }
        }
    }

    /**
     * No request is made unless both configs exist. Then, for example, if setAddWay(3, true)
     * answers false, the switch is set back to off and QrCode becomes false before saving.
     */
    fun modifyAddWay(addWay: Int, v: Switch) {
        MsgLogUtils.instance().alertConfig?.apply {
            AddWayConfig?.apply {
                viewModel.setAddWay(addWay, v.isChecked) {
                    if (v.isChecked != it) {
                        v.isChecked = it
                    }
                    when (addWay) {
                        1 -> Mobile = it
                        2 -> HgNumber = it
                        3 -> QrCode = it
                        4 -> Card = it
                        6 -> ImGroup = it
                        8 -> Trends = it
                    }
                    MsgLogUtils.instance().saveAlertConfig()
                }
            }
        }
    }
}
