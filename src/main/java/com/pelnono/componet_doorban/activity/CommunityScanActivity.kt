/*
 * Scans a code and either returns the raw text to the caller or acts on it here. The isBackData
 * extra, set by the two companion starters, picks the mode. In result mode the text goes back as
 * extra_content with RESULT_OK; otherwise this screen handles it. Door-guard codes are sent to the
 * view model to open the door, and the guardOpened observer either shows a wait toast or opens the
 * saved scan text as a web page. Any other text opens as a web page if it is a URL, or in a QR
 * result screen if it is not.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.isWebUrl
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.scan.ui.BaseScanActivity
import com.pelnono.user.ui.QrCodeResultActivity
import com.pelnono.componet_doorban.utils.QrCodePrefixes

/**
 * 物业-扫这里
 */
class CommunityScanActivity : BaseScanActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }
    /**
     * False unless the starting intent says otherwise; getIntentData reads it.
     */
    private var isBackData = false

    /**
     * 扫描来的字段内容 保存备用
     */
    private var lastScanResult = ""

    companion object {
        const val REQUEST_CODE = 10625
        fun startActivity(context: Context) {
            val starter = Intent(context, CommunityScanActivity::class.java)
                .putExtra("isBackData", false)
            context.startActivity(starter)
        }

        fun startActivityForResult(activity: Activity, requestCode: Int = REQUEST_CODE) {
            val starter = Intent(activity, CommunityScanActivity::class.java)
                .putExtra("isBackData", true)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        isBackData = intent.getBooleanExtra("isBackData", false)
    }

    override fun initValue() {
        super.initValue()
        //物业门禁开门结果
        viewModel.guardOpened.observe(this) {
            // The screen is removed for both outcomes. Only a value of exactly true counts as
            // opened; false or null falls back to loading the scanned text in a web page.
            AppManager.instance().removeActivity(this)
            if (it == true) {
                ToastUtils.success(R.string.open_door_wait_tip)
            } else {
                WebActivity.start(this, lastScanResult, true)
            }
        }
    }

    override fun scanResultHandle(result: String) {
        if (isBackData) {
            // The result goes into the same intent that started this screen, so the caller also
            // gets back the isBackData extra.
            intent.putExtra("extra_content", result)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        } else {
            // A match on either the guard prefix or the guard suffix is enough to treat the text
            // as a door-guard code.
            if (result.startsWith(QrCodePrefixes.guardPrefix()) || result.endsWith(QrCodePrefixes.guardSuffix())) {
                //门禁二维码，请求开门
                lastScanResult = result
                viewModel.openGuardByUrl(result)
            } else {
                isWebUrl(result).run {
                    if (this) {
                        WebActivity.start(this@CommunityScanActivity, result, true)
                    } else QrCodeResultActivity.startActivity(this@CommunityScanActivity, result)
                }
                // Non-guard scans close the screen right away, while guard scans keep it open
                // until guardOpened emits.
                AppManager.instance().removeActivity(this)
            }
        }
    }
}
