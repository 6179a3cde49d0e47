/*
 * Displays one mail in a WebView. The mail is not passed through the Intent; initView reads it
 * from the injected MailConnCfg's extra data, which MailChatActivity sets just before starting
 * this activity. The attachment row opens MailAttachFileListActivity and is shown only when the
 * mail has attachments.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.presenter.mail.pressenter.MailAttachFileListActivity;
import com.pelnono.hugou.presenter.other.delegate.MailDetailDelegate;

public class MailDetailActivity extends BaseActivity<MailDetailDelegate>{
    MailConnCfg mailConnCfg;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection fills mailConnCfg, which initView checks before use.
        getChildViewComponent().inject(this);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.rl_gotoview_attach);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_gotoview_attach) {
            startActivity(new Intent(this, MailAttachFileListActivity.class));
        }
    }

    @Override
    protected Class<MailDetailDelegate> getDelegateClass() {
        return MailDetailDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeft();
        viewDelegate.setTitle(R.string.detail);
        viewDelegate.setRightPic(R.drawable.icon_chat_dot_more);
        // With no config, the page stays empty. With one, the extra data is cast to UniversalMail,
        // so whatever stored it must have put a UniversalMail there.
        if (mailConnCfg != null) {
            UniversalMail universalMail = (UniversalMail) mailConnCfg.getExtreaData();
            viewDelegate.setRlGotoviewAttachVisible(universalMail.getHasAttachment());
            viewDelegate.getWebContent().setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.loadUrl("javascript:document.getElementsByTagName('body')[0].setAttribute('style',\"background=#000\"");
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from following links inside the mail, and
                    // nothing else handles them.
                    return true;
                }
            });
            // A wide viewport with overview mode zooms out to fit the mail's width, and the
            // single-column layout reflows text to the screen.
            viewDelegate.getWebContent().getSettings().setJavaScriptEnabled(false);
            viewDelegate.getWebContent().getSettings().setUseWideViewPort(true);
            viewDelegate.getWebContent().getSettings().setLoadWithOverviewMode(true);
            viewDelegate.getWebContent().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            String data = universalMail.getContent();
            // A null base URL makes relative links and resources resolve against about:blank.
            viewDelegate.getWebContent().loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }
}
