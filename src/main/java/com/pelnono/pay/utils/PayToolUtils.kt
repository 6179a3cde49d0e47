/*
 * Process-wide helper that starts Alipay and WeChat payments and reports success through the
 * paySuccess callback. Callers use instance and call regReceiverWx before doWxPay so the WeChat
 * API exists. They set paySuccess and finish with unregisterReceiver, which clears the API, the
 * receiver and the callback. Alipay runs its blocking SDK call on the IO dispatcher and returns to
 * Main to report. WeChat only sends the request, and the handler shown here just logs the outcome.
 */
package com.pelnono.pay.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelnono.base.extensions.appScope

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.utils.ToastUtils
import com.pelnono.pay.model.entity.AliPayResultEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.yh.app_core.log.Logger

import com.pelnono.base.BuildFlavor

class PayToolUtils {

    // 按当前模式选择微信 AppId
    val mWxAppId: String by lazy {
        // The id is evaluated once, on first access, so a later mode change keeps the id chosen
        // first.
        when (BuildFlavor.SimpleModeChecker.getMode()) {
            1 -> "WX_APP_ID_PLACEHOLDER_1"
            2 -> "WX_APP_ID_PLACEHOLDER_2"
            else -> ""
        }
    }

    private var mIWXApi: IWXAPI? = null

    private var wxBroadcastReceiver: BroadcastReceiver? = null // 微信

    fun doAliPay(activity: Activity, mOrderInfo: String) { // pay By Ali
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher.
        appScope().launch(Dispatchers.IO) {
            val mAuthTask = PayTask(activity)
            val result = mAuthTask.payV2(mOrderInfo, true)
            printSUGlMsg(result.toString())

            val aliPayResult = AliPayResultEntity(result)
            // The toast and the success callback touch the UI, so they run on Main. Only
            // resultStatus 9000 counts as success; any other status shows memo, which may be null.
            withContext(Dispatchers.Main) {
                if (aliPayResult.resultStatus == "9000") {
                    paySuccessBack()
                } else {
                    ToastUtils.error(aliPayResult.memo)
                }
            }
        }
    }

    fun doWxPay(wxPayTradeAppEntity: WxPayTradeAppEntity) {

        printSUGlMsg(wxPayTradeAppEntity.toString())

        // 调用微信
        val req = PayReq()
        req.appId = wxPayTradeAppEntity.appId
        req.partnerId = wxPayTradeAppEntity.partnerId
        req.prepayId = wxPayTradeAppEntity.prepayId
        req.packageValue = wxPayTradeAppEntity.packageValue
        req.nonceStr = wxPayTradeAppEntity.nonceStr
        req.timeStamp = wxPayTradeAppEntity.timeStamp
        req.sign = wxPayTradeAppEntity.sign
        // Nothing is sent while mIWXApi is null, that is before regReceiverWx or after
        // unregisterReceiver.
        mIWXApi?.sendReq(req)
    }

    var paySuccess: (() -> Unit)? = null

    fun paySuccessBack() {
        // Reading the var into a local makes the null check and the call use the same value even
        // if paySuccess is reassigned in between.
        val function0 = paySuccess
        function0?.invoke()
    }

    companion object {
        /**
         * The nested holder object makes every caller share one instance, so the API, the receiver
         * and the callback are shared state.
         */
        val instance: PayToolUtils = Singleton.holder
    }

    private object Singleton {
        val holder = PayToolUtils()
    }

    fun regReceiverWx(context: Context) {

        Logger.log("sgl", "appId====$mWxAppId")

        // A new API is created on every call, and the app id is registered only when the refresh
        // broadcast arrives.
        mIWXApi = WXAPIFactory.createWXAPI(context, mWxAppId, true)
        wxBroadcastReceiver = object : BroadcastReceiver(), IWXAPIEventHandler {

            override fun onReceive(context: Context?, intent: Intent?) {
                mIWXApi?.registerApp(mWxAppId)
            }

            override fun onReq(req: BaseReq) {
                Logger.log("sgl", "wxChat onReq type===" + req.type)
            }

            // This only logs errCode; paySuccess is not called from the WeChat path.
            override fun onResp(resp: BaseResp) {
                Logger.log("sgl", "wxChat onPayFinish,errCode=" + resp.errCode)
            }
        }
        context.registerReceiver(
            wxBroadcastReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    /**
     * Pass the same context used in regReceiverWx. Because paySuccess is dropped too, it must be
     * set again after re-registering.
     */
    fun unregisterReceiver(context: Context) {
        wxBroadcastReceiver?.let { context.unregisterReceiver(it); wxBroadcastReceiver = null }
        mIWXApi = null
        paySuccess = null
    }

}
