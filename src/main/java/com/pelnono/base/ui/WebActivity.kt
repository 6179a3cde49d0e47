/*
 * Shows a web page in a WebView with a header title, and lets scripts on the start page call the
 * app through a bridge named android. Callers put the URL and display flags in the Intent.
 * initView reads them and calls init, which records the start host, loads the page and attaches
 * clients for progress, titles and in-view navigation. JsBridge calls act only while the current
 * page is still on the start host. Back walks the WebView history before closing the screen.
 */
package com.pelnono.base.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.yh.app_core.log.Logger
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityWebBinding
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.entity.WifiModel
import com.pelnono.base.util.WifiUtils

/**
 *--------------------------
 *类描述:使用 x5 内核 内嵌 html
 *-------------------------------
 */
open class WebActivity : BaseBindActivity<ActivityWebBinding>() {

	companion object {
		/**
		 * Only the URL and the title flag are set here, so initView uses its defaults for the
		 * title text, background colour and header bar.
		 */
		fun start(context: Context, url: String, isShowTitle: Boolean) {
			val intent = Intent(context, WebActivity::class.java)
			intent.putExtra("isShowTitle", isShowTitle)
			intent.putExtra("URL", url)
			context.startActivity(intent)
		}
	}

	// JS调用Android方法的类
	inner class JsBridge {
		@JavascriptInterface
		fun closePage() {
			//关闭此页面
			mWebView.post { if (onStartHost()) finish() }
		}

		@JavascriptInterface
		fun getWifiInfo(): Unit? {
			// Bridge methods run on a WebView background thread, but the WebView's URL must be
			// read and loadUrl called on the main thread, so the work is posted.
			mWebView.post {
				Logger.log("getWifiInfo")
				if (onStartHost()) sendWifiInfo()
			}
			// Returns at once. The Wi-Fi data reaches the page later through its setWifiInfo
			// function.
			return Unit
		}

		/** Whether the page shown now is on [startHost]; read on the main thread. */
		private fun onStartHost() = Uri.parse(mWebView.url ?: "").host == startHost

		private fun sendWifiInfo() {
			// When no info is returned, an empty WifiModel is sent, so the page still gets a
			// reply. Backslashes are doubled before quotes are escaped. In the other order the
			// backslash added for each quote would be doubled too: a'b must become a\'b, not
			// a\\'b.
			val wifiModel = WifiUtils.getInstance().getWifiInfo(context as Activity) ?: WifiModel()
			// 转义后放入 JS 单引号字符串
			val json = wifiModel.toJson().replace("\\", "\\\\").replace("'", "\\'")
			//把wifi信息发送给h5
			mWebView.loadUrl("javascript:setWifiInfo('" + json + "')")
		}
	}

	private var activityInstance: WebActivity? = null
	private var isShowTitle = true
	/**
	 * Holds a colour resource id, not a colour value. init uses it both as a colour and as a
	 * background resource.
	 */
	private var backgroundColor = R.color.color_window_bg
	lateinit var mWebView: WebView
	private var isHeaderBarHidden = false
	/** Host of the page this screen was opened on: only its pages may use the JavaScript bridge. */
	private var startHost: String? = null

	@SuppressLint("SetJavaScriptEnabled")
	override fun initView() {
		super.initView()
		window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
		                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
		val title = intent.getStringExtra("TITLE")
		isShowTitle = intent.getBooleanExtra("isShowTitle", true)
		backgroundColor = intent.getIntExtra("background_color", R.color.color_window_bg)
		isHeaderBarHidden = intent.getBooleanExtra("isHideHeaderBar", false)
		if (isHeaderBarHidden) toolbar?.gone()
		//设置标题
		this.title = if (TextUtils.isEmpty(title)) "详情" else title
		setHeadTitle(this.title)
		b.baseWebView.progressBar = b.root.findViewById<ProgressBar>(R.id.progressBar) //设置进度条
		init(intent.getStringExtra("URL"))
	}

	/**
	 * 初始化 webView
	 */
	fun init(url: String?) {
		Logger.logWithTag("sgl", "=====$url")
		mWebView = b.baseWebView
		val webSettings = mWebView.settings
		webSettings.javaScriptEnabled = true
		mWebView.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
		mWebView.setBackgroundResource(backgroundColor)
		mWebView.addJavascriptInterface(JsBridge(), "android")
		// Taken from the URL before the page loads, so the bridge checks have a host to compare
		// with. A null URL, or one with no host, leaves it null.
		startHost = Uri.parse(url ?: "").host
		mWebView.loadUrl(url)
		mWebView.webViewClient = WebPageClient(this, isShowTitle)
		mWebView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView?, newProgress: Int) {
				// At 100 the bar is hidden. Any lower value shows it again, so a later navigation
				// brings it back.
				if (newProgress == 100) {
					b.baseWebView.progressBar?.gone()
				} else {
					val isShow = b.baseWebView.progressBar?.visibility
					if (isShow != View.VISIBLE) b.baseWebView.progressBar?.visibility = View.VISIBLE
					val progressBar = b.baseWebView.progressBar
					progressBar?.progress = newProgress
				}
				super.onProgressChanged(view, newProgress)
			}
		}
		mWebView.settings.blockNetworkImage = false
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		}

	}

	override fun getLayoutId() = R.layout.activity_web

	override fun onBackPressed() {
		if (b.baseWebView != null && b.baseWebView.canGoBack()) {
			b.baseWebView.goBack()
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activityInstance = this
	}

	override fun onDestroy() {
		b.baseWebView.destroy()
		super.onDestroy()
	}

	inner class WebPageClient(private val activity: WebActivity,
	                          private val showTitle: Boolean) : WebViewClient() {

		override fun onPageFinished(view: WebView, url: String?) {
			super.onPageFinished(view, url)
			Logger.log("onPageFinished")
			if (showTitle) {
				activity.title = view.title
				setHeadTitle(view.title)
			}
		}

		/**
		 * Loading the URL here and returning true keeps link navigation inside this WebView
		 * instead of handing it to another app.
		 */
		override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
			view.loadUrl(url)
			return true
		}

	}
}
