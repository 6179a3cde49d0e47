/*
 * Shows one web page in a WebView and connects it to native screens through a JavaScript bridge.
 * The companion start functions check the URL, preload it and launch the activity with extras.
 * initView reads those extras and calls init, which sets up the WebView, registers the "android"
 * bridge, records the starting host and loads the page. Bridge calls arrive on a background thread
 * and are posted to the main thread, where each one first checks that the current page is still on
 * the starting host. A selection request from the page is stored in callback and opens a picker
 * with request code 1 or 2. onActivityResult then fills a result and sends the callback back
 * through YHEvaluateJavaScript.
 */
package com.pelnono.base.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.google.gson.reflect.TypeToken
import com.dalranix.github.view.FastWebView
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityWebBinding
import com.pelnono.base.extensions.checkUrl
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.WifiModel
import com.pelnono.base.ui.BaseBindActivity
import com.blankj.utilcode.util.ReflectUtils
import com.pelnono.base.utils.WifiUtil
import com.pelnono.base.webview.model.entity.EnterpriseUsersInfoDTO
import com.pelnono.base.webview.view.ProgressWebView

import java.lang.reflect.Type

import org.json.JSONObject

import com.yh.app_core.log.Logger
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Open so subclasses can reuse the WebView setup, the bridge and the result handling.
 */
open class WebActivity : BaseBindActivity<ActivityWebBinding>() {
    /**
     * Set in onCreate and used only to set the window title from page titles; it is null until
     * onCreate runs.
     */
    private var activity: Activity? = null

    /**
     * Read from the "isHideHeaderBar" extra, which only startActivity puts; when true the toolbar
     * is hidden in initView.
     */
    private var hideHeaderBar = false
    /**
     * Assigned in init, so any code that uses it, including onActivityResult, needs init to have
     * run first.
     */
    lateinit var mWebView: ProgressWebView
    /**
     * Holds the last request parsed by yhEvaluateJavaScript. onActivityResult fills it and sends
     * it back. A failed parse leaves the previous value in place.
     */
    private var callback: ChooseCallback<ChooseResult>? = null
    /** Host of the page this screen was opened on: only its pages may use the JavaScript bridge. */
    private var startHost: String? = null
    /**
     * Layout inflated by the base class into the binding b.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * Taken from IS_SHOW_TITLE with a default of true. When false, titles reported by the page
     * never replace the header.
     */
    private var showTitle = true

    /**
     * startHost is taken from the same url string that is loaded, so the bridge accepts calls only
     * from that host. A null or empty url gives a null host.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun init(url: String?) {
        Logger.log("sgl", "=====$url");
        mWebView = b.baseWebView
        mWebView.settings.javaScriptEnabled = true //支持js
        // 缩放开关
        mWebView.settings.setSupportZoom(true)//支持放大缩小
        mWebView.settings.builtInZoomControls = false//设置是否显示缩放按钮
        // backgroundColor is a color resource id. The first call resolves it to a color, and the
        // next call sets the same id as a resource background.
        mWebView.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
        mWebView.setBackgroundResource(backgroundColor)

        // The page reaches the JavascriptCall methods through the global name "android".
        mWebView.addJavascriptInterface(JavascriptCall(), "android")
        startHost = Uri.parse(url ?: "").host
        mWebView.loadUrl(url ?: "")
        // Page loads go through MyWebViewClient, which keeps navigation inside this view and
        // handles night mode and certificate errors.
        mWebView.webViewClient = MyWebViewClient(this, showTitle)

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is hidden at 100 and shown with the current value below that. For
                // example, 40 shows the bar at 40.
                if (newProgress == 100) {
                    b.baseWebView.progressBar?.gone()
                } else {
                    b.baseWebView.progressBar?.visible()
                    b.baseWebView.progressBar?.progress = newProgress
                }
                Logger.verbose("pwb", newProgress.toString())
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Log.e("setWebViewClient", "onReceivedTitle----title:$title")
                // Titles beginning with "http" are skipped, so a URL-like title never replaces the
                // header.
                if (showTitle && title != null && !title.startsWith("http")) {
                    activity?.setTitle(title)
                    setHeadTitle(title)
                    Log.e("setHeadTitle", "onPageFinished=========title:$title")
                }
            }
        }

        mWebView.settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. The setting
            // exists only from Lollipop on.
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Runs once during setup. onPageFinished runs it again after each page finishes loading.
        loadNightMode()
        // Only the url reaches openInBrowser's intent; the other download details are passed
        // through but not read.
        mWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            openInBrowser(this, url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        // Turns on hardware acceleration for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // A missing or empty TITLE extra falls back to a fixed default title in setTitle below.
        val title = intent.getStringExtra("TITLE")
        showTitle = intent.getBooleanExtra(IS_SHOW_TITLE,true)
        // Defaults to the window background color resource when no "background_color" extra is
        // given.
        backgroundColor = intent.getIntExtra("background_color",R.color.color_window_bg)
        hideHeaderBar = intent.getBooleanExtra("isHideHeaderBar", false)
        if(hideHeaderBar){
            toolbar?.gone()
        }
        setTitle(if (TextUtils.isEmpty(title)) "详情" else title)
        setHeadTitle(getTitle())
        Log.e("setHeadTitle", "1=========title:${getTitle()}")
        // The progress bar must be attached before init so the chrome client can update it.
        b.baseWebView.progressBar = b.root.findViewById(R.id.progressBar)
        val url = intent.getStringExtra(URL)
        // A missing URL extra becomes an empty string, which gives a null startHost.
        init(url ?: "")

    }
    private var backgroundColor = R.color.color_window_bg
    /**
     * Returns early when data is null. Request 1 reads the "id" field of each selected item by
     * reflection and turns it into a type-1 DTO; for example, ids 7 and 9 give two users and
     * result.type 0. Request 2 reads a JSON list from MMKV and uses each customer user id as a
     * type-2 external user. Any other code leaves the result empty but still replies and calls the
     * page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?:return
        if(callback != null){
            val result = ChooseResult()
            val selectBaseModelList = ArrayList<EnterpriseUsersInfoDTO>()
            when(requestCode){
                1 -> {
                    // The picker returns plain objects, so the id is read by field name rather
                    // than through a known type.
                    val selectData = data.getSerializableExtra("data") as java.util.ArrayList<*>
                    for (dto in selectData) {
                        val id = ReflectUtils.reflect(dto).field("id").get<Long>()
                        selectBaseModelList.add(
                            EnterpriseUsersInfoDTO().apply {
                                setId(id)
                                setType(1)
                            },
                        )
                    }

                    result.type = 0
                    result.users = selectBaseModelList
                    callback?.send("机构通讯录选择")
                }
                2 -> {
                    // If the stored string is missing or parses to null, the external user list
                    // stays empty.
                    App.instance.mmkv.decodeString("extra_data_model")?.fromJsonToList(EnterpriseUsersInfoDTO::class.java)?.let {
                        for (model in it) {
                            selectBaseModelList.add(
                                EnterpriseUsersInfoDTO().apply {
                                    setId(model.getCustomerUserId())
                                    setType(2)
                                },
                            )
                        }
                    }
                    result.externalUsers = selectBaseModelList
                    callback?.send("外部联系人选择")
                }
            }

            callback?.reply(result)

            // The callback's JSON is placed inside single quotes in the script, and the page's
            // YHEvaluateJavaScript receives it as a string.
            val evaluateJs = callback?.toJson()
            Logger.log("woody", "javascript 传回 YHEvaluateJavaScript('$evaluateJs')")
            mWebView.evaluateJavascript("javascript:YHEvaluateJavaScript('$evaluateJs')") { logJsCallback(it) }
        }

    }

    /**
     * Passes the url to any app that can browse it, using an ACTION_VIEW intent with the BROWSABLE
     * category.
     */
    private fun openInBrowser(activity:WebActivity,url: String?,
                              userAgent: String?,
                              contentDisposition: String?,
                              mimetype: String?,
                              contentLength: Long){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    private fun logBackResult(str:String?){
        Logger.log("sgl","back---$str")
    }

    private fun logJsCallback(str:String?){
        Logger.log("woody", "call js back:$str")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    /**
     * Calls the page's load_night function. Before KitKat this uses a javascript: URL, because
     * evaluateJavascript is missing there. Later the returned value is logged.
     */
    private fun loadNightMode() {
        // evaluateJavascript is only available from KitKat on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            b.baseWebView.loadUrl("javascript:load_night()")
        } else {
            b.baseWebView.evaluateJavascript("javascript:load_night()") {
                logBackResult(it)
            }
        }
    }

    /**
     * Back first steps through WebView history and closes the screen only when there is nothing to
     * go back to.
     */
    override fun onBackPressed() {
        if (b.baseWebView.canGoBack()) {
            b.baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * js传递接口
     */
    inner class JavascriptCall {

        /** Whether the page shown now is on [startHost]; read on the main thread. */
        private fun onStartHost() = Uri.parse(mWebView.url ?: "").host == startHost

        /**
         * Falls back to an empty WifiModel when no info is returned. JSONObject.quote turns the
         * JSON into a JavaScript string literal, so setWifiInfo receives text.
         */
        private fun wifiFn() {
            val wifiInfo = (WifiUtil.instance.tryGetWifiMac(context as Activity) ?: WifiModel()).toJson()
            mWebView.evaluateJavascript("javascript:setWifiInfo(${JSONObject.quote(wifiInfo)})", null)
        }

        /**
         *关闭页面
         */
        @JavascriptInterface
        fun closePage() {
            // Bridge methods run off the main thread, so the host check and finish are posted to
            // the main thread.
            mWebView.post { if (onStartHost()) finish() }
        }

        /**
         * 获取 wifiMac
         */
        @JavascriptInterface
        fun getWifiInfo() {
            // The wifi info is read and sent only when the current page is on the starting host.
            mWebView.post {
                Logger.print("getWifiInfo")
                if (onStartHost()) wifiFn()
            }
        }


        /**
         * Gson parses the page's JSON into the shared callback. Type 4 opens the enterprise picker
         * with request code 1. Type 5 opens the external contact picker with request code 2. Other
         * types are stored without opening anything. Parse errors are logged and ignored.
         */
        @JavascriptInterface
        fun yhEvaluateJavaScript(yh:String){
            mWebView.post {
                if (!onStartHost()) return@post
                try {
                    Logger.info("woody", "js 传参 YHEvaluateJavaScript:$yh")
                    // The anonymous TypeToken keeps the generic arguments, so Gson builds a
                    // ChooseCallback of ChooseResult.
                    val type: Type = object : TypeToken<ChooseCallback<ChooseResult>>() {}.type
                    callback = App.instance.gson.fromJson(yh, type)
                    if (callback == null) return@post

                    when(callback?.type){
                        4 -> {
                            val enterpriseIds = callback?.data?.users?.map { it.getId() }
                            if (enterpriseIds != null) {
                                // Fills the singleton reached through SelectBaseModel's Companion
                                // with new EnterpriseSelectBaseModel objects by reflection. Each
                                // one has id and userId set to the same value, itemType 5 and
                                // isSelected true. This happens only when users is present; the
                                // picker opens either way.
                                ReflectUtils.reflect(
                                    ReflectUtils.reflect("com.pelnono.work.model.entity.SelectBaseModel").field("Companion")
                                        .method("getInstance")
                                        .get<Any>()
                                ).method("setData", mutableListOf<Any>().apply {
                                    enterpriseIds.forEach {
                                        add(
                                            ReflectUtils.reflect(
                                                ReflectUtils.reflect("com.pelnono.work.model.entity.EnterpriseSelectBaseModel")
                                                    .newInstance().get<Any>()
                                            ).apply {
                                                field("id", it)
                                                field("userId", it)
                                                field("itemType", 5)
                                                field("isSelected", true)
                                            }.get<Any>()
                                        )
                                    }
                                })
                            }
                            ARouter.getInstance().build("/app/SelectGroupByEnterprise").navigation(this@WebActivity, 1)
                        }

                        5 -> {
                            ARouter.getInstance().build("/app/ChooseExternalContactActivity").apply {
                                // Ids are sent as strings, and the extras are added only when the
                                // page sent an externalUsers list.
                                val externalUserIdList = callback?.data?.externalUsers?.map { it.getId().toString() }
                                if (externalUserIdList != null) {
                                    withBoolean("menuType", true)
                                    withObject("extra_data_list", externalUserIdList)
                                }
                            }.navigation(this@WebActivity, 2)
                        }
                    }


                } catch (e: Exception) {
                    Logger.log("woody", "json parse error:${e.message}")
                }
            }
        }

    }

    inner class MyWebViewClient(
        private val mContext: WebActivity,
        private val isShowTitle: Boolean
    ) : WebViewClient() {

        /**
         * 拦截url
         * url:拦截到连接
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every URL is loaded again in the same view and true is returned, so links never
            // leave this WebView.
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reapplies night mode after each page finishes loading.
            loadNightMode()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Any certificate error cancels that load, and there is no path that proceeds.
            handler.cancel()
        }

    }

    companion object {
        const val IS_SHOW_TITLE = "isShowTitle"
        const val URL = "URL"

        /**
         * A true result from checkUrl stops the launch. Otherwise the page is preloaded and the
         * title, URL and title-visibility extras are passed.
         */
        fun start(context: Context, title: String, url: String, isShowTitle: Boolean = true) {
            if (checkUrl(context, url)) {
                return
            }
            FastWebView.preload(context, url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("TITLE", title)
            starter.putExtra(URL, url)
            starter.putExtra(IS_SHOW_TITLE, isShowTitle)
            context.startActivity(starter)
        }

        /**
         * Does not put IS_SHOW_TITLE, so initView uses its default of true. The "from" extra is
         * put but not read in this class.
         */
        fun startActivity(context: Context,title: String?, url: String?,from: Int,isHideHeaderBar: Boolean){
            if (checkUrl(context, url ?: "")) {
                return
            }
            FastWebView.preload(context, url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("TITLE", title)
            starter.putExtra(URL, url)
            starter.putExtra("isHideHeaderBar", isHideHeaderBar)
            starter.putExtra("from", from)
            context.startActivity(starter)
        }

        /**
         * Puts no TITLE, so the screen shows the default title until the page reports one.
         */
        fun start(context: Context, url: String, isShowTitle: Boolean) {
            if (checkUrl(context, url)) {
                return
            }
            FastWebView.preload(context, url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra(IS_SHOW_TITLE, isShowTitle)
            starter.putExtra(URL, url)
            context.startActivity(starter)
        }

        /**
         * backgroundColor must be a color resource id, because init resolves it with
         * ContextCompat.getColor.
         */
        fun start(
            context: Context,
            title: String?,
            url: String?,
            isShowTitle: Boolean,
            backgroundColor: Int
        ) {
            if (checkUrl(context, url ?: "")) {
                return
            }
            FastWebView.preload(context, url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("TITLE", title)
            starter.putExtra(URL, url)
            starter.putExtra(IS_SHOW_TITLE, isShowTitle)
            starter.putExtra("background_color", backgroundColor)
            context.startActivity(starter)
        }
    }

    /**
     * The WebView is destroyed before the activity's own teardown runs.
     */
    override fun onDestroy() {
        b.baseWebView.destroy()
        super.onDestroy()
    }
}
