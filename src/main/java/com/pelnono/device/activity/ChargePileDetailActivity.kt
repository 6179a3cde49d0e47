/*
 * Shows one charge pile's details, lets the user pick a free port and a duration, and starts a
 * charge payment. Once loaded, the device detail is stored in chargePileDetail, and the duration
 * picker, price display and payment request all read it. submitPayment sends a charge request
 * through DeviceViewModel, and handlePayBody chooses what happens next from the returned payType.
 * A paid-order branch routes through PayViewModel and PayToolUtils to WeChat Pay or Alipay.
 * PayToolUtils' WeChat receiver is registered in onCreate and released in onDestroy.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.activity.viewModels
import com.chinalwb.are.android.inner.Html
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargeDetailPortAdapter
import com.pelnono.device.databinding.ActivityChargePileDetailBinding
import com.pelnono.device.model.entity.ChargePayEntity
import com.pelnono.device.model.entity.ChargePileDetailEntity
import com.pelnono.device.model.param.PayChargeParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.pay.model.entity.AlipayTradeAppEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity
import com.pelnono.pay.utils.PayToolUtils
import com.pelnono.pay.viewmodel.PayViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChargePileDetailActivity : Hilt_ChargePileDetailActivity<ActivityChargePileDetailBinding, DeviceViewModel>() {

    @Inject
    lateinit var mPortAdapter: ChargeDetailPortAdapter
    /**
     * Read from the intent and sent as the device code both when loading details and when paying.
     */
    private var deviceCode: String? = null
    /**
     * Assigned only in onChargePileDetailLoaded, so the picker, pricing and payment must not run
     * before the detail arrives.
     */
    private lateinit var chargePileDetail: ChargePileDetailEntity
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Charge length in hours, replaced by the first entry of the device's duration list once the
     * detail loads.
     */
    private var hours = 1
    /**
     * Port number to preselect, or -1 when none was passed in.
     */
    private var portPosition: Int = -1
    /**
     * Lazy, so getString runs only once the activity has resources. This one instance is placed in
     * the bottom bar, so updateTimeAndPrice edits it in place and then refreshes the bar.
     */
    private val totalCostMenu: BottomMenuEntity by lazy {
        BottomMenuEntity(
            buildTotalCostText("0.0")
        )
    }

    companion object {
        /**
         * A null mPort reaches getIntExtra with no int value, so portPosition stays -1 and no port
         * is preselected.
         */
        fun startActivity(
            mContext: Context,
            mDeviceCode: String?,
            mShowTitle: String? = null,
            mPort: Int? = null
        ) {
            val intent = Intent(mContext, ChargePileDetailActivity::class.java)
            intent.putExtra("extra_deputy_id", mDeviceCode)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("extra_position", mPort)
            mContext.startActivity(intent)
        }
    }

    private fun handlePayBody(payBody: ChargePayEntity) {
        // 0 means the charge needs no further step, and 1 needs an order id for channel payment. 2
        // and 3 report a port problem and reload the ports the server returned.
        when (payBody.payType) {
            0 -> {
                showPaySuccessDialog()
            }
            1 -> {
                val id = payBody.id
                if (id == null) {
                    printSUGlMsg("服务端返回的订单id有问题")
                } else {
                    showPayChannelDialog(id.toLong())
                }
            }
            2 -> {
                ToastUtils.warn(R.string.port_occupied_text)
                applyPorts(payBody)
            }
            3 -> {
                ToastUtils.warn(R.string.port_not_exist_text)
                applyPorts(payBody)
            }
            else -> {
                printSUGlMsg("服务端返回未定义类型")
            }
        }
    }

    private fun buildTotalCostText(money: String?): Spanned {
        // Puts the money string into a formatted resource and parses it as HTML, so the total can
        // carry styling.
        return Html.fromHtml(getString(R.string.total_cost_format_text, money), 1)
    }

    private fun onChargePileDetailLoaded(detail: ChargePileDetailEntity?) {
        val nDetail = detail!!
        // An empty duration list keeps the current hours value.
        if (nDetail.duration.isNotEmpty()) hours = nDetail.duration[0]

        setHeadTitle(nDetail.name)
        chargePileDetail = nDetail
        // Must come after chargePileDetail is assigned, because the price is computed from its
        // unit price.
        updateTimeAndPrice()
        // 设备基本信息
        b.detailTitleCell.setLabelText(nDetail.name)
        b.detailTitleCell.setDescText(nDetail.getUnitPriceToDouble().toString() + getString(R.string.yuan_per_hour_text))

        // Preselects the port whose number matches portPosition, but only when its status is 0,
        // the same rule as manual selection in bindEventListener.
        if (portPosition != -1 && nDetail.chargingDtos.isNullOrEmpty().not()) {
            val chargingDto = nDetail.chargingDtos?.find { it.number == portPosition }
            chargingDto?.run {
                if (this.status == 0)
                    mPortAdapter.selectedCode = this.code
            }
        }
        //端口
        mPortAdapter.setData(nDetail.chargingDtos ?: ArrayList())
    }

    private fun onPayBodyReceived(entity: ChargePayEntity) {
        handlePayBody(entity)
    }

    private fun onAlipayReceived(entity: AlipayTradeAppEntity) {
        val body = entity.body
        if (body == null) {
            printSUGlMsg("服务端返回参数有误")
        } else {
            PayToolUtils.instance.doAliPay(this, body)
        }
    }

    private fun onWxPayReceived(entity: WxPayTradeAppEntity) {
        PayToolUtils.instance.doWxPay(entity)
    }

    private fun submitPayment() {
        // Nothing is sent until a port is chosen.
        if (mPortAdapter.selectedCode.isNullOrEmpty()) {
            ToastUtils.warn(R.string.please_choose_port_tip)
            return
        }
        val payChargeParams = PayChargeParams()
        payChargeParams.code = deviceCode
        payChargeParams.portCode = mPortAdapter.selectedCode
        payChargeParams.unitPrice = chargePileDetail.getUnitPriceToDouble()
        payChargeParams.time = hours
        // The total is unit price times hours, for example 2.5 × 3 = 7.5, and it stays null if the
        // unit price is null.
        payChargeParams.money = payChargeParams.unitPrice?.times(payChargeParams.time)
        viewModel.payCharge(payChargeParams)
    }

    private fun applyPorts(payBody: ChargePayEntity) {
        val ports = payBody.ports
        // With no port list in the reply, the old ports and the current selection stay as they
        // are.
        if ((ports != null)) {
            chargePileDetail.chargingDtos = ports
            // Clears the selection so a port that is now occupied or gone cannot be submitted.
            mPortAdapter.selectedCode = null
            mPortAdapter.setData(chargePileDetail.chargingDtos ?: ArrayList())
        }
    }

    private fun showDurationPicker() {
        val durations = ArrayList<BottomActionItemModel>()
        // Each option's id is its index in the duration list, so the callback receives an index.
        // Values above 12 are shown with the full_stop text instead of a number.
        for ((index, value) in chargePileDetail.duration.withIndex()) {
            val durationText =
                if (value > 12) getString(R.string.full_stop_text) else value.toString()
            durations.add(BottomActionItemModel(durationText, index))
        }
        PopBottomActionDialog(
            this@ChargePileDetailActivity,
            b.detailTimeCell.getLabelText(),
            durations
        ) {
            hours = chargePileDetail.duration[it]
            updateTimeAndPrice()
        }.showAtBottom(window.decorView)
    }

    private fun showPaySuccessDialog() {
        // Has only a confirm button, and confirming removes this activity through AppManager.
        CommonConfirmDialog(this@ChargePileDetailActivity).apply {
            setData(R.string.pay_success_tip)
            setCancelVisible(View.GONE)
            setSureResponse {
                AppManager.instance().removeActivity(this@ChargePileDetailActivity)
            }
        }.show()
    }

    private fun showPayChannelDialog(orderId: Long) {
        // The ids 1 and 2 chosen here are the values matched in the callback below.
        val listView = ArrayList<BottomActionItemModel>().apply {
            add(BottomActionItemModel(getString(R.string.wx_pay_text), 1))
            add(BottomActionItemModel(getString(R.string.ali_pay_text), 2))
        }

        PopBottomActionDialog(
            this@ChargePileDetailActivity,
            getString(R.string.operate),
            listView
        ) {
            when (it) {
                1 -> payViewModel.payByWxPay(orderId)
                2 -> payViewModel.payByAlipay(orderId)
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * Uses the same rule above 12 as the picker. For example, 2 hours at 1.5 per hour shows "2小时"
     * and a total of 3.0.
     */
    private fun updateTimeAndPrice() {
        val showDuration =
            if (hours > 12) getString(R.string.full_stop_text) else hours.toString() + "小时"
        b.detailTimeCell.setStyleText(showDuration)
        val nMoney = chargePileDetail.getUnitPriceToDouble().times(hours).toString()
        totalCostMenu.mRichText = buildTotalCostText(nMoney)

        // Index 0 is totalCostMenu, the only menu given to the bar in initBottomToolBar.
        bottomToolBar?.notifyMenuAdapter(0)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        mPortAdapter.onClickItemListener = { _, item, _ ->
            if (item.status != null && item.status == 0) {
                mPortAdapter.selectedCode = item.code
                mPortAdapter.notifyDataSetChanged()
            }
        }
        bottomToolBar?.setBtnActionListener { submitPayment() }
        b.detailTimeCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // The port list fills only after the detail loads, so this also stops the picker
                // from reading chargePileDetail too early.
                if (mPortAdapter.mDataList.isEmpty()) return
                showDurationPicker()
            }
        })

        // 支付成功
        PayToolUtils.instance.paySuccess = { showPaySuccessDialog() }
    }

    override fun getData() {
        super.getData()
        viewModel.getChargeInfoByCode(deviceCode)
    }

    override fun getIntentData() {
        super.getIntentData()
        deviceCode = intent.getStringExtra("extra_deputy_id")
        portPosition = intent.getIntExtra("extra_position", portPosition)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_pile_detail
    }

    override fun getVModel(): Class<DeviceViewModel> {
        return DeviceViewModel::class.java
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(totalCostMenu))
        bottomToolBar?.setBtnText(R.string.start_charging_text, false)
    }

    override fun initValue() {
        super.initValue()
        // Each LiveData result goes to its handler, and these observers are tied to this
        // activity's lifecycle.
        viewModel.chargePileDetail.observe(this) { onChargePileDetailLoaded(it) }
        viewModel.chargePay.observe(this) { onPayBodyReceived(it) }
        payViewModel.aliPayResult.observe(this) { onAlipayReceived(it) }
        payViewModel.wxPayResult.observe(this) { onWxPayReceived(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title = intent.getStringExtra("extra_title")
        setHeadTitle(title ?: getString(R.string.charge_pile_text))

        b.portRecyclerView.addItemDecoration(
            CommonRlvDecoration(
                resources.getDimension(R.dimen.dp_8).toInt()
            )
        )
        // Sets up the port grid with the adapter, passing 3.
        b.portRecyclerView.init(mPortAdapter, 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregisterReceiver in onDestroy, so the registration lasts only as long as
        // this activity.
        PayToolUtils.instance.regReceiverWx(this)
    }

    override fun onDestroy() {
        PayToolUtils.instance.unregisterReceiver(this)
        super.onDestroy()
    }
}
