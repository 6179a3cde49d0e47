/*
 * Hosts a WebView screen. initWidget enables JavaScript, sets the background and mixed-content
 * mode, and exposes a bridge object named "android". init records the starting host, loads the
 * page, keeps link navigation inside the view, cancels loads that hit SSL errors, can copy the
 * page title into the header, and drives a progress bar. Each bridge call moves to the main thread
 * and acts only while the current page's host equals the starting host: one sends Wi-Fi name and
 * MAC to the page as JSON, the other closes the activity. goBack walks WebView history and
 * finishes the activity once it is empty.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.base.model.entity.WifiModel;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.base.util.WifiUtils;

public class MyWebViewActDelegate extends BaseHeaderListDelegate {

    WebView mWebView;
    ProgressBar mProgressBar;
    private RelativeLayout headerBar;
    /** Host of the page that init loaded: only its pages may use the JavaScript bridge. */
    private String startHost;

    @Override
    public void initWidget() {
        super.initWidget();
        mWebView = get(R.id.wbv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_window_bg));
        mWebView.setBackgroundResource(R.color.color_window_bg);
        // Page scripts reach this object as window.android; only its @JavascriptInterface methods
        // are callable from JavaScript.
        mWebView.addJavascriptInterface(new JavascriptCall(), "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setBlockNetworkImage(false);

        // setMixedContentMode exists from API 21. Compatibility mode lets some plain-HTTP content
        // load inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mProgressBar = get(R.id.progressBar);
        headerBar = get(R.id.ic_head);
    }

    public void loadUrl(String url, final boolean isPaySuccess) {
        // When true, the client is replaced by one that cancels on SSL errors and always copies
        // the page title; that client does not override link loading the way init's client does.
        if (isPaySuccess) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setTitle(view.getTitle());
                }
            });
        }
        mWebView.loadUrl(url);
    }

    // 是否显示标题
    public void init(String url, final boolean isShowWebTitle) {

        // String.valueOf turns a null url into "null", which parses to a null host, so Uri.parse
        // never receives null.
        startHost = Uri.parse(String.valueOf(url)).getHost();
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isShowWebTitle) {
                    setTitle(view.getTitle());
                }
            }

        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is removed; at, say, 45 it is shown with progress 45.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    /**
     * Returns true after stepping back one page. Returns false once history is empty and the
     * activity has been told to finish, so the caller knows not to handle back itself.
     */
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        getActivity().finish();
        return false;
    }

    public void setHeaderBarHide() {
        headerBar.setVisibility(View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_web_view;
    }

    private class JavascriptCall {
        private JavascriptCall() {
        }

        @JavascriptInterface
        public void getWifiInfo() {
            // Bridge methods are called on a WebView background thread; posting moves the work to
            // the main thread, where WebView methods such as getUrl must run.
            mWebView.post(() -> {
                Logger.log("getWifiInfo");
                if (onStartHost()) {
                    wifiFn();
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            mWebView.post(() -> {
                if (onStartHost()) {
                    getActivity().finish();
                }
            });
        }

        /** Whether the page shown now is on startHost; read on the main thread. */
        private boolean onStartHost() {
            // A null current URL becomes "null" and so has a null host, the same as an unparsable
            // address.
            return TextUtils.equals(Uri.parse(String.valueOf(mWebView.getUrl())).getHost(), startHost);
        }

        private void wifiFn() {
            WifiModel wifiModel = WifiUtils.Companion.getInstance().getWifiInfo(getActivity());
            // A null result is replaced by an empty name and MAC, so the page always receives an
            // object with both fields.
            if (wifiModel == null) {
                wifiModel = new WifiModel();
                wifiModel.setWifiName("");
                wifiModel.setWifiMac("");
            }
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again: a'b becomes a\'b.
            String wifiStr = JSONObject.toJSONString(wifiModel);
            // escape for the single-quoted JavaScript string literal
            wifiStr = wifiStr.replace("\\", "\\\\").replace("'", "\\'");
            // A javascript: URL runs setWifiInfo in the current page with the escaped JSON string
            // as its argument.
            mWebView.loadUrl("javascript:setWifiInfo('" + wifiStr + "')");
        }
    }
}
