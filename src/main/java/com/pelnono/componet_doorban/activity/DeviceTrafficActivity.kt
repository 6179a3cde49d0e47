/*
 * Shows the SIM and traffic details for one device. The launcher puts the id in the intent extras,
 * and getIntentData reads it back into userId. initView shows the loading state, initValue
 * subscribes to viewModel.deviceSim, and getData asks getDeviceSimInfo for that id. Each value
 * posted to deviceSim is drawn on screen by showDeviceSim.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityDeviceTrafficBinding
import com.pelnono.device.model.entity.DeviceSimEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class DeviceTrafficActivity : BaseVmBindActivity<ActivityDeviceTrafficBinding, DeviceViewModel>() {

    companion object {
        /**
         * The id is written under "extra_user_id", the key getIntentData reads back, and a null id
         * is passed through unchanged.
         */
        fun startActivity(context: Context, mDeviceId: String?) {
            val intent = Intent(context, DeviceTrafficActivity::class.java)
            intent.putExtra("extra_user_id", mDeviceId)
            context.startActivity(intent)
        }
    }

    private var userId: String? = null



    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_device_traffic

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getStringExtra("extra_user_id")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.icc_id_text)

        // The loading placeholder stays until showDeviceSim switches the state to NO_DATA or
        // DISMISS.
        b.content.setState(EmptyView.Status.LOADING)

    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        super.initValue()
        // Each new value redraws the whole screen, and a null value shows the no-data state.
        viewModel.deviceSim.observe(this) {
            showDeviceSim(it)
        }
    }

    override fun getData() {
        super.getData()
        viewModel.getDeviceSimInfo(userId)
    }

    /**
     * A null entity stops after setting NO_DATA. Otherwise missing amounts fall back to 0 with a
     * "kb" suffix, so a null totalAmount shows as "0kb".
     */
    private fun showDeviceSim(entity: DeviceSimEntity?) {
        if (entity == null) {
            b.content.setState(EmptyView.Status.NO_DATA)
            return
        }
        b.content.setState(EmptyView.Status.DISMISS)
        b.tvNumber.text = getString(R.string.card_suffix_format, entity.msisdn)
        b.tvPackage.text = entity.offeringName ?: getString(R.string.get_fail_text)

        val labels = ArrayList<LabelModel>()

        labels.add(
            LabelModel(
                getString(
                    R.string.total_traffic_format_text,
                    "${entity.totalAmount ?: 0}kb"
                )
            )
        )

        // Only the label colour depends on cardStatus being "4". Both branches use the same status
        // text.
        val (labelColor, showText) = if (entity.cardStatus == "4")
            Pair(R.styleable.app_color_attrs_deleteHintColor, entity.getShowCardStatusText(this))
        else Pair(R.styleable.app_color_attrs_subTextColor, entity.getShowCardStatusText(this))

        labels.add(LabelModel(labelColor, showText))


        // The labels are added in a fixed order: total traffic first, then card status.
        b.flexLayout.insertViews(labels)
        b.tvUsed.text = "${entity.useAmount ?: 0}kb"
        b.tvResidual.text = "${entity.remainAmount ?: 0}kb"

        // These views are only made visible here and never hidden again, so they show only when a
        // stop reason is present.
        if (entity.stopReason != null) {
            b.tvStopServiceReasonLabel.visible()
            b.tvShowStopReason.visible()
            b.tvShowStopReason.text = entity.stopReason
        }

    }
}
