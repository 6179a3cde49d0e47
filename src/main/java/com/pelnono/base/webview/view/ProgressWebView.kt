/*
 * A FastWebView that keeps link navigation inside itself, turns on a broad set of WebSettings when
 * it is built, and drives an optional ProgressBar from load progress. Partial progress slides the
 * bar forward, and reaching 100 fades the bar out and resets it to 0. The animating flag is shared
 * by the chrome client and the fade, and it stops repeated completion reports from starting
 * overlapping fades.
 */
package com.pelnono.base.webview.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.dalranix.github.view.FastWebView

class ProgressWebView : FastWebView {

    /**
     * Assigned from outside; while it is null, progress callbacks do nothing.
     */
    var progressBar: ProgressBar? = null
    private var animating = false

    private val client = object : WebViewClient() {
        // Loads each requested URL back into this view and returns true, which tells WebView the
        // host has handled the request.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            if (progressBar != null) {
                // A report of 100 while a fade is running takes the else branch and only slides
                // the bar toward 100.
                if (newProgress >= 100 && !animating) { // 加载完成
                    animating = true
                    animateProgressTo(newProgress)
                } else {
                    animateProgressBetween(progressBar!!.progress, newProgress)
                }
            }
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        initSettings()
    }

    private fun initSettings() {
        webViewClient = client
        webChromeClient = chromeClient

        //自定义部分
        settings.apply {
            allowFileAccess = true

            /*设置自适应屏幕，两者合用*/
            useWideViewPort = true /*将图片调整到适合webview的大小*/
            loadWithOverviewMode = true /*缩放至屏幕的大小*/

            /*缩放操作*/
            setSupportZoom(true) /*支持缩放，默认为true。是下面那个的前提。*/
            builtInZoomControls = true /*设置内置的缩放控件。若为false，则该WebView不可缩放*/


            javaScriptEnabled = true /*支持js*/
            blockNetworkImage = true /*把图片加载放在最后来加载渲染*/
            allowFileAccess = true /*设置可以访问文件*/

            saveFormData = true /*保存表单数据*/
            javaScriptCanOpenWindowsAutomatically = true /*支持通过JS打开新窗口*/
            setGeolocationEnabled(true) /*启用地理定位*/
            domStorageEnabled = true /*设置DOM storage API功能是否开启*/
            setSupportMultipleWindows(true);
            setAppCacheEnabled(true);

            // Overrides the earlier true, so network images are not blocked once setup ends.
            blockNetworkImage = false /*解除网络图片加载的阻塞*/

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

    }

    private fun animateProgressTo(progress: Int) {
        // Given progress 100, as the caller sends it, the update gives 100 + 0 × fraction = 100 on
        // each frame, so the bar stays full while alpha drops from 1 to 0 over 300 ms.
        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            setProgress(
                (progress + (100 - progress) * animation.animatedFraction).toInt()
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Resets progress to 0 and alpha to 1 for the next load, then clears the flag so
            // another fade may start.
            override fun onAnimationEnd(animation: Animator) {
                setProgress(0)
                progressBar?.alpha = 1f
                animating = false
            }
        })
        animator.start()
    }

    /**
     * 使用ObjectAnimator处理进度条右移
     */
    private fun animateProgressBetween(start: Int, end: Int) {
        // Animates the bar's progress property from start to end over 300 ms through its setter.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", start, end)
        animator.duration = 300
        animator.start()
    }

    private fun setProgress(progress: Int) {
        this.progressBar?.let {
            it.progress = progress
        }
    }


    companion object
}
