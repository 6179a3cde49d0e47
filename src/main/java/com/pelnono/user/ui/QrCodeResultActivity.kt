/*
 * Shows a result string passed in through startActivity and copies it to the system clipboard when
 * the user taps it. getIntentData reads the extra into result before initValue writes it into
 * tvResultCode. The tap reaches copyResult through the single-click listener that
 * bindEventListener registers.
 */
package com.pelnono.user.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityQrcodeResultBinding

class QrCodeResultActivity : BaseBindActivity<ActivityQrcodeResultBinding>() {
    companion object {
        private const val extraResult = "extra_result"
        fun startActivity(context: Context, result: String) {
            val intent = Intent(context, QrCodeResultActivity::class.java)
            intent.putExtra(extraResult, result)
            context.startActivity(intent)
        }
    }

    /**
     * This stays null when the activity starts without the extra, which leaves the text view
     * empty.
     */
    private var result: String? = null

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // Only taps on the result text trigger a copy, and any other view is ignored.
                b.tvResultCode -> copyResult()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_qrcode_result

    override fun showToolbar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()

        setViews(singleClickListener, b.tvResultCode)
    }

    override fun getIntentData() {
        super.getIntentData()
        result = intent.getStringExtra(extraResult)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.qrcode_result))
    }

    override fun initValue() {
        super.initValue()
        b.tvResultCode.text = result
    }

    /**
     * Copies result as a plain-text clip with a null label, which replaces whatever the clipboard
     * held before, then confirms with a snackbar.
     */
    private fun copyResult() {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
// 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText(null, result)
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)

        if (cm.hasPrimaryClip()) {
            val primaryClip = cm.primaryClip
            primaryClip?.getItemAt(0)?.let { clipData ->
                clipData.text
            }
        }
        // The confirmation appears right after setPrimaryClip, whatever the hasPrimaryClip check
        // above found.
        SnackBarUtils.showSnackBarRes3(R.string.copy_success)

    }

}
