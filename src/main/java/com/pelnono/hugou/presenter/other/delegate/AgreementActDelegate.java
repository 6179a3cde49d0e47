/*
 * Shows an agreement page in the SDK WebView: initWidget sets the window background color, then
 * loadAgreement opens the given URL.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * 协议页面
 */
public class AgreementActDelegate extends BaseHeaderListDelegate {
    private WebView mWebView;

    @Override
    public void initWidget() {
        super.initWidget();
        mWebView = get(R.id.wbv);
        // Sets the background first as a color and then as a resource of the same color.
        mWebView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_window_bg));
        mWebView.setBackgroundResource(R.color.color_window_bg);
    }

    public void loadAgreement(String url) {
        mWebView.loadUrl(url);
        // Each call installs a new MyWebViewClient from the base app delegate.
        mWebView.setWebViewClient(new BaseAppDelegate.MyWebViewClient());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_agreement;
    }
}
