/*
 * Scanner screen used inside a chat, where the scanned text is forwarded to the shared
 * QrCodeHandler.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent

import com.pelnono.imbase.group.QrCodeHandler
import com.pelnono.scan.ui.BaseScanActivity

/**
 * <pre>
 * des:    聊天内部扫描
</pre> *
 */
class ChatScanActivity : BaseScanActivity() {
    /**
     * The scanned text is passed through unchanged.
     */
    override fun scanResultHandle(text: String) {
        // The activity itself is passed along with the text to the singleton handler.
        QrCodeHandler.getInstance().handleScanResult(this, text)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChatScanActivity::class.java))
        }
    }
}
