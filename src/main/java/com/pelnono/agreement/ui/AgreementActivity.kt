/*
 * Shows an agreement web page in a WebView, with a bottom toolbar whose main button accepts it.
 * The screen runs in one of three modes taken from intent extras: login, mini-app application
 * ("isFromSelf"), or registration when neither flag is set. getIntentData fills the flags,
 * initValue picks the button text, checkbox visibility and URL, and loadPage then configures the
 * WebView and loads the page. The WebView clients keep isDrawSuccess up to date, and the accept
 * button is gated on it unless curEvnType is 0. Accepting returns RESULT_OK for login, registers
 * the mini-app and then routes onward for self mode, or opens RegisterInfoActivity for
 * registration.
 */
package com.pelnono.agreement.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.dalranix.github.view.FastWebView
import com.dalranix.github.view.WebResource
import com.dalranix.github.view.offline.Chain
import com.pelnono.base.App
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAgreementBinding
import com.pelnono.user.helper.QuickLoginHelper
import com.pelnono.user.ui.RegisterInfoActivity
import com.pelnono.user.viewmodel.MiniProgramViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.chat.model.RefreshApplicationEvent
import com.yh.app_core.log.Logger
import com.pelnono.imdb.model.AppId

/**
 * Hilt-injected activity whose behaviour is chosen once from intent flags and then driven by
 * toolbar taps and WebView callbacks.
 */
@AndroidEntryPoint
class AgreementActivity : Hilt_AgreementActivity<ActivityAgreementBinding>(){
    private var initialUrl =""
    /**
     * Read from "isFromLogin"; every branch tests it before isFromSelf, so login mode wins when
     * both flags are true.
     */
    private var fromLogin = false
    /**
     * Set in getIntentData to the "code" extra, or "" when it is missing; the registration branch
     * of clickFn reads it.
     */
    private lateinit var smsCode :String
    /**
     * Nullable, but getIntentData stores "" when the extra is absent, so it is null only before
     * that call.
     */
    private var hugou :String? = null
    /**
     * Initial checkbox state from "isAgreement", applied to the checkbox in initView.
     */
    private var agreementChecked = false
    /**
     * Holds the single Refuse entry, which is handed to the toolbar only in self mode.
     */
    private val bottomMenus = ArrayList<BottomMenuEntity>()
    private val viewModel by viewModels<MiniProgramViewModel>()
    /**
     * Parcelable from the "applicationVo" extra; in self mode its protocolAddress is the page URL
     * and its ids are sent to the view model.
     */
    var applicationVo: ApplicationInfo? = null
    var isFromSelf= false

    @Inject
    lateinit var quickLoginHelper: QuickLoginHelper

    /**
     * The main button first requires a rendered page (or curEvnType 0), then a ticked checkbox.
     * Example: curEvnType 1 and no usable title received yet gives the "not loading" toast.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            if (App.getInstance().curEvnType==0 || isDrawSuccess) {
                // The checkbox is enforced only while it is visible; it is visible in login and
                // registration modes and hidden in self mode.
                if (b.cbAgreementRead.visibility == View.VISIBLE&&!b.cbAgreementRead.isChecked){
                    ToastUtils.warn(R.string.read_agreement_uncheck_tip)
                }else {
                    clickFn()
                }
            } else {
                ToastUtils.warn(R.string.agreement_not_loading)
            }
        }
        // Every item finishes the screen without setting a result; the only item ever added is
        // Refuse.
        bottomToolBar?.setItemClickListener { _, _, position ->
            finish()
        }
    }

    fun clickFn(){
        if (fromLogin || isFromSelf) {
            if (b.cbAgreementRead.visibility == View.VISIBLE&&!b.cbAgreementRead.isChecked){
                ToastUtils.warn(R.string.read_agreement_uncheck_tip)
            }else {
                // Login is checked first, so a screen with both flags set returns RESULT_OK
                // instead of submitting.
                if (fromLogin) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (isFromSelf) {
                    submitApplication()
                }
            }
        } else {
            // Registration mode leaves this activity open; the checkbox was already checked by the
            // toolbar listener.
            RegisterInfoActivity.startActivity(this, smsCode, hugou)
            Logger.e("clickFn")
        }
    }

    /**
     * Missing string extras become "" and missing flags become false.
     */
    override fun getIntentData() {
        super.getIntentData()
        smsCode = intent.getStringExtra("code") ?:""
        hugou = intent.getStringExtra("HUGOU") ?:""
        initialUrl = intent.getStringExtra("URL") ?: ""
        applicationVo = intent.getParcelableExtra("applicationVo")
        fromLogin = intent.getBooleanExtra("isFromLogin",false)
        isFromSelf = intent.getBooleanExtra("isFromSelf",false)
        agreementChecked = intent.getBooleanExtra("isAgreement",false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    /**
     * Relies on the mode flags from getIntentData; it sets the button label and the checkbox, then
     * loads the mode's URL.
     */
    override fun initValue() {
        super.initValue()
        val btn = BottomMenuEntity(R.string.iconfont_cancel, R.string.refuse,R.styleable.app_color_attrs_titleTextColor)
        btn.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
        bottomMenus.add(btn)

        var btnMenu1 = R.string.sure_btn_text
        if (fromLogin) {
            b.cbAgreementRead.visible()
        } else if (isFromSelf) {
            bottomToolBar?.setBottomMenus(bottomMenus)
            btnMenu1 = R.string.read_agree_agreement
            b.cbAgreementRead.gone()
        } else {
            b.cbAgreementRead.visible()
        }

        bottomToolBar?.setBtnText(btnMenu1, !isFromSelf)
        // In self mode with no applicationVo the URL is "", so loadPage returns at once, no title
        // ever arrives and isDrawSuccess stays false.
        val url = if (fromLogin) {
            AgreementUrlProvider.baseUrl + AgreementUrlProvider.loginAgreementUrl
        } else if (isFromSelf) {
            applicationVo?.protocolAddress ?: ""
        } else {
            AgreementUrlProvider.baseUrl + AgreementUrlProvider.registerAgreementUrl
        }
        loadPage(url)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.cbAgreementRead.isChecked = agreementChecked
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    protected fun loadPage(url: String) {
        // An empty URL leaves the WebView unconfigured and unloaded.
        if(TextUtils.isEmpty(url)) return
        FastWebView.preload(this,url)
        b.wbv.setBackgroundColor(ContextCompat.getColor(this, R.color.color_window_bg))
        b.wbv.setBackgroundResource(R.color.color_window_bg)
        b.wbv.webViewClient = MonitorWebViewClient()
        b.wbv.isFocusable = true
        b.wbv.isFocusableInTouchMode = true
        val settings = b.wbv.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true //启用或禁用DOM存储
        settings.allowFileAccess = false //设置是否允许WebView使用File协议
        settings.useWideViewPort = true //自适应屏幕
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false) //设置是否支持缩放
        settings.builtInZoomControls = false //设置是否启用内置缩放
        settings.displayZoomControls = false
        settings.defaultTextEncodingName = "UTF-8"//设置网页字符集
        settings.blockNetworkImage = true //禁止从网络上加载图片
        settings.javaScriptCanOpenWindowsAutomatically = true
        // When offline, cached copies are used even if stale, falling back to the network.
        settings.cacheMode = if (NetworkUtils.isAvailable(this)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(b.wbv, true)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Each intercepted request is passed straight on through the chain unchanged.
        b.wbv.addResourceInterceptor {
            processRequest(it)
        }

        // Exposes this activity to page scripts under the JavaScript name "android".
        b.wbv.addJavascriptInterface(this, "android")
        // These headers go only with the initial loadUrl request, not with later navigations.
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders["custom"] = "test"
        //cookie
        CookieSyncManager.createInstance(this)
        // Session cookies are cleared and the custom cookie is set for the URL before loading, so
        // the first request carries it.
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true)
        instance.removeSessionCookie()
        instance.setCookie(url, "custom=12345678910;")
        CookieSyncManager.getInstance().sync()

        //加载H5
        b.wbv.loadUrl(url, extraHeaders)
        // Installs the clients that track isDrawSuccess; this replaces the MonitorWebViewClient
        // set above.
        setupWebViewClients()
        loadNightMode()
    }

    /**
     * Calls the page's load_night function. Below API 18 this goes through a javascript: URL with
     * no result; otherwise evaluateJavascript passes the returned value to the log.
     */
    private fun loadNightMode() {
        if (Build.VERSION.SDK_INT < 18) {
            b.wbv.loadUrl("javascript:load_night()")
        } else {
            b.wbv.evaluateJavascript("javascript:load_night()") { value: String -> logJsResult(value) }
        }
    }

    private fun logJsResult(result: String) {
        Logger.d("sgl", "back---$result")
    }

    /**
     * Does nothing when applicationVo is null. Otherwise, after the view model reports success, it
     * posts a refresh event, routes for two known app ids, then returns RESULT_OK and finishes.
     * Example: an appId equal to CHAT_COMMUNITY's id opens the community owner registration route.
     */
    private fun submitApplication() {
        applicationVo?.let { miniApp ->
            viewModel.addOrRemoveMiniApp(true, miniApp.appTypeId, miniApp.id) {
                EventBus.getDefault().post(RefreshApplicationEvent())
                if (!TextUtils.isEmpty(miniApp.appId)) {
                    if (AppId.CHAT_COMMUNITY.id == miniApp.appId) {
                        ARouter.getInstance().build("/componet/doorban/community/ownerReg/activity")
                            .withBoolean("extra_is_", true)
                            .withBoolean("doUpdate", false)
                            .navigation()
                    } else if(AppId.PROPERTY_MANAGEMENT_PERSONNEL.id == miniApp.appId) {
                        ARouter.getInstance()
                            .build("/module/work/permissionManagerActivity").navigation()
                    }
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Once a page finishes, it lets network images load again and asks the page to hand its
     * performance timing JSON to android.sendResource.
     */
    class MonitorWebViewClient : WebViewClient() {
        private var first = true

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.settings.blockNetworkImage = false
            view.loadUrl("javascript:android.sendResource(JSON.stringify(window.performance.timing))")
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Only clears the flag on the first intercepted request; every request still gets the
            // default response.
            if (first) {
                first = false
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    // Finishes older AgreementActivity instances; the last entry of the stack is left alone
    private fun finishAgreementActivities() {
        val manager = AppManager.instance()
        val activityStack = manager.getActivityStack()
        // Stops one short of the end, so the newest entry is never finished; an empty stack gives
        // an empty range. Example: with the stack [A1, X, A2], only A1 is finished.
        for (i in 0 until activityStack.size - 1) {
            if (activityStack[i] is AgreementActivity) {
                activityStack[i].finish()
            }
        }
    }

    private fun processRequest(chain: Chain): WebResource {
        return chain.process(chain.request)
    }

    /**
     * Set when a usable page title arrives and cleared on load errors or an aborted request; the
     * toolbar checks it before accepting.
     */
    var isDrawSuccess = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(this)
        // Runs after setContext, so older agreement screens close as soon as a new one is created.
        finishAgreementActivities()
    }

    /**
     * Back steps through WebView history first and leaves the activity only when there is no
     * history left.
     */
    override fun onBackPressed() {
        if (b.wbv.canGoBack()) {
            b.wbv.goBack()
            return
        }
        super.onBackPressed()
    }

    private fun setupWebViewClients() {
        try {
            b.wbv.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Logger.e("setWebViewClient", "onReceivedError")
                    isDrawSuccess = false
                }

                // Always returns true, so the WebView never navigates on its own: the URL is
                // loaded here when connected, or a toast is shown otherwise. The night-mode script
                // runs in both cases.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if(!NetworkUtils.isConnected(context)){
                        ToastUtils.error(com.pelnono.base.R.string.error_net_hint)
                    }else {
                        if(url!=null&&view!=null) view.loadUrl(url)
                    }
                    loadNightMode()
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    view?.let {
                        // JavaScript is re-enabled at every page start before the night-mode
                        // script is injected.
                        it.settings.javaScriptEnabled = true
                        loadNightMode()
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    loadNightMode()
                }
            }
            b.wbv.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.run {
                        val message = this.message()
                        // Only this exact console text marks the page as not drawn; any other
                        // message is just logged.
                        if ("Uncaught (in promise) Error: Request aborted" == message) {
                            isDrawSuccess = false
                        }
                        Logger.d("setWebViewClient", "consoleMessage----consoleMessage:" + message)
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    Logger.d("setWebViewClient", "onReceivedTitle----title:$title")
                    title?.takeUnless { it.startsWith("http") }?.let { str ->
                        setHeadTitle(str)
                        isDrawSuccess = true
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while installing the clients is only logged, and the screen keeps whatever
            // client was set before.
            Logger.e(e.message)
        }
    }

}
