/*
 * Refunds part of a charge card's balance. The card comes in through the intent and its current
 * balance is shown. submitRefund checks the entered amount and reason before sending
 * RefundMoneyParams through DeviceViewModel. When chargeCardRefunded emits, onRefundResult
 * subtracts the refund from the card's money and returns the updated card with isAdd set to false.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityCardChargeRefundBinding
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.param.RefundMoneyParams
import com.pelnono.device.viewmodel.DeviceViewModel
import java.math.BigDecimal

/**
 * desc  : 退款
 */

class RefundChargeCardActivity : BaseVmBindActivity<ActivityCardChargeRefundBinding, DeviceViewModel>() {
    override fun getVModel(): Class<DeviceViewModel> {
        return DeviceViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        // initView and both refund handlers read chargeCardBody, so it has to be set here before
        // they run.
        chargeCardBody = intent.getSerializableExtra("extra_data_model") as ChargeCardEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_charge_refund
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.refund_confirm, true)
        bottomToolBar?.setBtnActionListener {
            submitRefund()
        }
    }

    override fun initValue() {
        super.initValue()
        viewModel.chargeCardRefunded.observe(this) {
            onRefundResult(it)
        }
    }

    private fun onRefundResult(b: Boolean?) {
        //已退款
        var curMoney = BigDecimal(chargeCardBody.getDoubleMoney().toString())
        val subtract = curMoney.subtract(BigDecimal(this.b.cellFundMoney.editTextContent))
        // A balance of 50.0 minus "12.5" gives "37.50" after scaling to two decimals.
        chargeCardBody.money = subtract.setScale(2).toString()
        val intent = Intent()
        // Tells the caller that the balance went down, not up.
        intent.putExtra("isAdd", false)
        intent.putExtra("extra_data_model", chargeCardBody)
        setResult(Activity.RESULT_OK,intent)
        AppManager.instance().removeActivity(this)
    }

    private fun submitRefund() {
        val refundText = b.cellFundMoney.editTextContent
        // Checks run in a fixed order: amount empty, reason empty, amount zero, amount above the
        // balance. The first one that fails shows a warning and stops.
        if (refundText.isEmpty()) {
            ToastUtils.warn(getString(R.string.refund_money) + getString(R.string.not_write_empty_tip))
            return
        }
        val reason = b.fundReasonCell.editTextContent
        if (reason.isEmpty()) {
            ToastUtils.warn(
                b.fundReasonCell.labelText.toString() + getString(R.string.not_write_empty_tip)
            )
            return
        }
        if (refundText.toDouble() == 0.0) {
            ToastUtils.warn("退款金额不能等于0")
            return
        }
        val refundBalance = refundText.toDouble()
        // With a balance of 20.00, an entry of "25" is rejected here and nothing is sent.
        if (refundBalance > chargeCardBody.getDoubleMoney()) {
            ToastUtils.warn("退款金额不能大于余额")
            return
        }
        val refundParam = RefundMoneyParams()
        refundParam.id = chargeCardBody.id
        // The raw entered text is sent as the refund amount; onRefundResult reads the same field
        // again after the refund.
        refundParam.refund = refundText
        refundParam.reason = reason
        viewModel.refundChargeCardMoney(refundParam)
    }

    private lateinit var chargeCardBody: ChargeCardEntity


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.refund_money)
        b.cellFundMoney.setEditTextDoubleOrInt()
        // A null money value is shown as "0.00".
        b.moneyText.text = getString(R.string.balance_money_format_text, chargeCardBody.money ?: "0.00")
    }



    companion object {
        const val REQUEST_CODE = 30918

        fun startActivityForResult(mActivity: Activity, mChargeCardBody: ChargeCardEntity) {
            val intent = Intent(mActivity, RefundChargeCardActivity::class.java)
            intent.putExtra("extra_data_model", mChargeCardBody)
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

}
