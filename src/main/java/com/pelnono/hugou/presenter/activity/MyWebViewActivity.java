/*
 * Loads a URL in a web view, with an optional title, header-bar hiding and a "from" tag supplied
 * through intent extras. Each static startActivity overload fills a Bundle with a subset of these
 * keys, and getIntentData reads them back with defaults. initView applies the header settings and
 * calls initData, which checks connectivity before loading. With no network, initData wraps the
 * content area in a status layout that shows an error, and its retry handler calls initData again.
 * onKeyDown decides whether Back navigates inside the page or closes the screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.MyWebViewActDelegate;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.widget.statuslayout.StatusLayoutManager;
import com.pelnono.hugou.widget.statuslayout.StatusRetryListener;

public class MyWebViewActivity extends BaseActivity<MyWebViewActDelegate> {
    /**
     * Extra keys shared by the startActivity overloads and getIntentData; both sides must use the
     * same names.
     */
    private static final String TITLE = "title";
    private static final String IS_HIDE_HEADER_BAR = "isHideHeaderBar";
    private static final String URL = "url";
    private static final String FROM = "from";
    private static final String ISSHOWTITLE = "isShowTitle";
    private String title,url;
    private int getFrom;
    private boolean isHideHeaderBar;
    /**
     * Set once the offline error layout has been created, so a later successful initData knows
     * statusLayoutManager exists and must switch back to content.
     */
    private Boolean isReload = false;
    /**
     * Defaults to true, matching the getBooleanExtra default used when an overload omits the flag.
     */
    private Boolean isShowTitle = true;
    StatusLayoutManager statusLayoutManager;

    @Override
    protected Class<MyWebViewActDelegate> getDelegateClass() {
        return MyWebViewActDelegate.class;
    }

    public static void startActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        ActivityUtils.startActivity(bundle, MyWebViewActivity.class);
    }
    public static void startActivity(String title, String url,boolean isShowTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        bundle.putBoolean(ISSHOWTITLE,isShowTitle);
        ActivityUtils.startActivity(bundle, MyWebViewActivity.class);
    }

    public static void startActivity(String title, String url, int from, boolean isHideHeaderBar) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        bundle.putBoolean(IS_HIDE_HEADER_BAR, isHideHeaderBar);
        bundle.putInt(FROM, from);
        ActivityUtils.startActivity(bundle, MyWebViewActivity.class);
    }

    public static void startActivity(String url,boolean isShowTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(ISSHOWTITLE,isShowTitle);
        ActivityUtils.startActivity(bundle, MyWebViewActivity.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        url = intent.getStringExtra(URL);
        // Missing extras fall back to 0 for from, false for header hiding and true for the title
        // flag, so the two-argument (title, url) overload yields a titled page with its header bar
        // visible.
        getFrom = intent.getIntExtra(FROM, 0);
        isHideHeaderBar = intent.getBooleanExtra(IS_HIDE_HEADER_BAR, false);
        isShowTitle = intent.getBooleanExtra(ISSHOWTITLE,true);



    }
    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeft();
        // setTitle is skipped when no title extra was passed, as with the (url, isShowTitle)
        // overload.
        if (title != null) {
            viewDelegate.setTitle(title);
        }
        initData();
        Logger.print("from"+getFrom);
        if (isHideHeaderBar) {
            viewDelegate.setHeaderBarHide();
        }


    }
    private void initData() {
        // Offline path: the retry listener shows the loading state and re-enters this method; if
        // the device is still offline, a new wrapper is created and the error is shown again.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            isReload = true;
            statusLayoutManager = StatusLayoutManager.wrap(findViewById(R.id.ll_netBox), new StatusRetryListener() {
                @Override
                protected void onReallyRetry() {
                    statusLayoutManager.showLoading();
                    initData();
                }
            });
            statusLayoutManager.showError();
            return;
        }
        // isReload is only true after an offline attempt, so statusLayoutManager is non-null here.
        if (isReload) {
            statusLayoutManager.showContent();
        }
        viewDelegate.init(url,isShowTitle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the header bar is hidden or isShowTitle is false, Back goes to the delegate's
        // goBack and returns false without calling super. Otherwise the activity finishes and the
        // event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHideHeaderBar) {
                Logger.print("hideHead");
                viewDelegate.goBack();
                return false;
            } else if (!Boolean.TRUE.equals(isShowTitle)){
                viewDelegate.goBack();
                Logger.print("other");
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
