/*
 * Shares bitmaps to WeChat through its OpenSDK from a single shared instance. register must run
 * before shareImage: it creates the IWXAPI client with the flavor-specific app id and installs a
 * receiver that registers the app id again whenever WeChat broadcasts its refresh action.
 * shareImage builds an image message with a 120x120 PNG thumbnail and sends it through that
 * client. unregister removes the receiver and drops the client.
 */
package com.pelnono.user.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yh.app_core.log.Logger
import com.pelnono.base.BuildFlavor
import java.io.ByteArrayOutputStream

class WxShareUtils {

    companion object {

        val instance = Inner.instance
    }

    /**
     * Resolved once, on first access, from the simple-mode value, with modes 1 and 2 mapping to
     * separate ids.
     */
    private val appId by lazy {
        when (BuildFlavor.SimpleModeChecker.getMode()) {
            1 -> {
                "YOUR_WECHAT_APP_ID_1"
            }
            2 -> {
                "YOUR_WECHAT_APP_ID_2"
            }
            else -> ""
        }
    }

    private var receiver: BroadcastReceiver? = null
    private var api: IWXAPI? = null

    /**
     * The quality value 100 has no effect on PNG, which is lossless. The source can be recycled
     * right after compress because the encoded bytes already sit in the stream.
     */
    private fun compressToPng(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Produces the type followed by the current millis, such as "img" plus the millis digits; a
     * null type yields only the millis.
     */
    private fun createTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    fun register(context: Context) {
        Logger.log("sgl","appId====$appId")
        api = WXAPIFactory.createWXAPI(
            context,
            appId,
            true
        )
        receiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                api?.registerApp(appId)
            }
        }
        context.registerReceiver(
            receiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    //分享图片
    fun shareImage(bitmap: Bitmap) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(
            bitmap,
            120,
            120,
            true
        )
        // When the source is already 120x120, createScaledBitmap can return that same object, so
        // this identity check keeps the thumbnail from being recycled before it is encoded.
        if (thumbBmp !== bitmap) {
            bitmap.recycle()
        }
        msg.thumbData = compressToPng(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("img")
        req.message = msg
        api!!.sendReq(req)
    }

    fun unregister(context: Context) {
        // A call with no receiver held skips unregisterReceiver, so a repeated call does not
        // unregister twice.
        if (receiver != null) {
            context.unregisterReceiver(receiver)
            receiver = null
        }
        api = null
    }


    private object Inner {
        val instance = WxShareUtils()
    }
}
