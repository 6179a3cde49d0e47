/*
 * Lets the user fill in a charge pile's short link and device code, by typing or by scanning a QR
 * code, and sends them as one bind request. A scan icon on either cell asks for storage
 * permission, downloads the QR model, records which cell was tapped and opens DeviceScanActivity.
 * The scan result comes back through onActivityResult, which writes the decoded text into the
 * recorded cell. The bottom button validates both fields, copies them into chargeParams and calls
 * chargePileBindQrCode, and any value observed on chargeBound closes the screen.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityBindShortLinkChargePileBinding
import com.pelnono.device.model.param.ChargingBindQrCodeParams
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.hugou.ndk.ModelManager

/**
 * 绑定充电桩的短连接
 */
class BindShortLinkOfChargePileActivity :
    BaseVmBindActivity<ActivityBindShortLinkChargePileBinding, DeviceViewModel>() {

    /**
     * A single params object for the screen; each submit overwrites both fields before the request
     * is sent.
     */
    private val chargeParams: ChargingBindQrCodeParams by lazy { ChargingBindQrCodeParams() }
    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()
    /**
     * Set only inside the download callback, just before the scanner opens; onActivityResult reads
     * it to decide which cell gets the scan result.
     */
    private lateinit var mClickCellView: CommonCellRowView

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_bind_short_link_charge_pile

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.bind_charge_pile_qr_text)
        // Both cells get the same scan icon; its clicks are wired in bindEventListener.
        with(b.cellShortLink) {
            setIconRightToText(
                R.string.iconfont_scan,
                R.styleable.HugouTextSize_H2,
                R.styleable.app_color_attrs_subTextColor
            )
        }
        with(b.cellDeviceCode) {
            setIconRightToText(
                R.string.iconfont_scan,
                R.styleable.HugouTextSize_H2,
                R.styleable.app_color_attrs_subTextColor
            )
        }
    }

    /**
     * The cell is stored and the scanner opened only from the model download's completion lambda,
     * which itself runs inside the permission-granted callback.
     */
    private fun pickQrCodeForCell(mClickView: CommonCellRowView) =
        checkPermission(granted = {
            mediaFileDownLoadViewModel.downloadModels(
                context, App.getInstance().getString(com.pelnono.audit.R.string.qr_modeule),
                arrayListOf(ModelManager.qr_module)
            ) {
                this.mClickCellView = mClickView
                DeviceScanActivity.startActivityForResult(this)
            }
        }, permissions = Permission.STORAGE)

    /**
     * Checks stop at the first empty field. The short link is checked before the device code, so
     * when both are empty only the short-link warning appears.
     */
    private fun submitBinding() {
        b.cellShortLink.getStyleText().let {
            if (it.isNullOrEmpty()) {
                ToastUtils.warn(b.cellShortLink.getLabelText() + getString(R.string.unset_value))
                return
            }
            chargeParams.shortUrl = it.toString()
        }
        b.cellDeviceCode.getEditTextContent().let {
            if (it.isEmpty()) {
                ToastUtils.warn(b.cellDeviceCode.getLabelText() + getString(R.string.not_write_empty_tip))
                return
            }
            chargeParams.imei = it
        }
        // Reached only when both fields are non-empty.
        viewModel.chargePileBindQrCode(chargeParams)
    }

    override fun showBottomToolBar() = true
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initValue() {
        super.initValue()
        // Every emitted value, whether true, false or null, goes to finishAfterBind, which removes
        // this activity without reading the value.
        viewModel.chargeBound.observe(this) {
            finishAfterBind(it)
        }
    }

    private fun finishAfterBind(bindSuccess: Boolean?) {
        AppManager.instance().removeActivity(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener { submitBinding() }
        b.cellShortLink.setIconRightClick { pickQrCodeForCell(b.cellShortLink) }
        b.cellDeviceCode.setIconRightClick { pickQrCodeForCell(b.cellDeviceCode) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 20517 is handled; a missing "extra_content" string
        // also ends here.
        if (resultCode != RESULT_OK || requestCode != 20517) return
        val decode = data?.getStringExtra("extra_content") ?: return
        // Matches the stored cell against the two bound views. The short-link cell takes the raw
        // text, while the device code goes through DeviceUtil.handleScanResult and the value from
        // its callback.
        when (mClickCellView) {
            b.cellShortLink -> b.cellShortLink.setStyleText(decode)
            b.cellDeviceCode -> DeviceUtil.instance.handleScanResult(this, 10001, decode) {
                b.cellDeviceCode.setEditText(it)
            }
            else -> printSUGlMsg("unknown")
        }

    }

    companion object {
        /**
         * Callers match this code when the screen returns.
         */
        const val REQUEST_CODE = 30704

        fun startActivityForResult(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, BindShortLinkOfChargePileActivity::class.java),
                REQUEST_CODE
            )
        }
    }
}
