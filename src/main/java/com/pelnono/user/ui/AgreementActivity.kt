/*
 * Displays the service agreement in a Tencent X5 WebView and moves on to registration when the
 * bottom button is tapped. getIntentData reads the SMS code and the HUGOU extra, and clickFn
 * forwards both to RegisterInfoActivity unless the app platform is "HugouWork". Subclasses can
 * override clickFn and call loadAgreement with another url. loadAgreement sets the background and
 * starts the load. It then installs a client that enables JavaScript as each page starts and sends
 * link taps to WebActivity instead of navigating in place.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.yh.app_core.log.Logger
import com.pelnono.base.utils.NetworkUtils
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAgreementBinding

open class AgreementActivity : BaseBindActivity<ActivityAgreementBinding>() {

    /**
     * Filled in getIntentData with an empty string when the extra is absent, so clickFn never
     * reads an uninitialized lateinit value.
     */
    protected lateinit var smsCode: String
    private lateinit var hgNum: String

    /**
     * Open so that subclasses can change what confirming the agreement does; on the "HugouWork"
     * platform this version only writes the debug log.
     */
    open fun clickFn() {
        if ((App.getInstance().platform != "HugouWork"))
            RegisterInfoActivity.startActivity(getContext(), smsCode, hgNum)
        Logger.debug("clickFn")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.bottomBtnLayout)
                    clickFn()
            }
        }
        singleClickListener.setViews(b.bottomBtnLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun getIntentData() {
        super.getIntentData()
        smsCode = intent.getStringExtra(CODE) ?: ""
        hgNum = intent.getStringExtra(HUGOU) ?: ""
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.agreement_nav_title)
        loadAgreement("https://app.company.example/protocol/")
    }

    protected fun loadAgreement(url: String) {
        // Both the colour and the background resource are set to the window background, so the
        // view matches the page behind it while content loads.
        b.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_window_bg))
        b.webView.setBackgroundResource(R.color.color_window_bg)
        b.webView.loadUrl(url)
        b.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                Logger.debug("onPageFinished")
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // JavaScript is switched on from onPageStarted through the view's settings, so
                // each page that begins loading runs with it enabled.
                val webSetting = view?.getSettings()
                webSetting?.javaScriptEnabled = true
            }

            // links inside the agreement open in a separate web page
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                if (!NetworkUtils.isConnected(getContext())) {
                    SnackBarUtils.showSnackBarRes(com.pelnono.base.R.string.error_net_hint)
                } else if(url != null){
                    WebActivity.start(getContext(), url, true)
                }
                // Returning true in every branch keeps the WebView on the agreement page; offline,
                // a tap only shows a snackbar, and a null url is ignored.
                return true
            }
        })
    }

    companion object {
        private const val CODE = "code"
        private const val HUGOU = "HUGOU"
        /**
         * hgNum may be null here; getIntentData turns the missing string into "", so hgNum is
         * never null after launch.
         */
        fun startActivity(context: Context, code: String, hgNum: String?) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(CODE, code)
            intent.putExtra(HUGOU, hgNum)
            context.startActivity(intent)
        }
    }

    /**
     * setContext is called after super.onCreate, registering this activity for the getContext()
     * calls made by clickFn and the web client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(this@AgreementActivity)
    }

    override fun showToolbar(): Boolean {
        return true
    }
}
