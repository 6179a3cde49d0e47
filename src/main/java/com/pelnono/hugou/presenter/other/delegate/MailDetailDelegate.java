/*
 * Binds a mail detail screen. initWidget looks up a WebView for content and an attachment row, and
 * callers reach them through getWebContent and setRlGotoviewAttachVisible.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class MailDetailDelegate extends BaseHeaderDelegate {
    private WebView webContent;
    private RelativeLayout rlGotoviewAttach;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mail_detail;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        webContent = get(R.id.webContent);
        rlGotoviewAttach = get(R.id.rl_gotoview_attach);
    }

    /**
     * Toggles the row through the base helper. Like getWebContent, it needs initWidget to have run
     * first.
     */
    public void setRlGotoviewAttachVisible(boolean visible) {
        setViewGoneOrVisible(rlGotoviewAttach, visible);
    }

    public WebView getWebContent() {
        return webContent;

    }
}
