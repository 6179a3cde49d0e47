/*
 * Base view delegate that inflates a layout, caches child views by id, and offers helpers for
 * wiring listeners, visibility and input filters. A presenter calls create first, which resets the
 * cache and inflates getRootLayoutId without attaching it. Every id-based helper then resolves
 * views through get, which searches rootView and stores the result in the shared id cache.
 * getActivity casts the root view's context. The inner web client uses that activity to check the
 * network before opening links in the app's own web screen.
 */
package com.pelnono.hugou.base.mvp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yh.app_core.ui.effect.ClickEffect;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.activity.MyWebViewActivity;
import com.pelnono.hugou.utils.InputValidator;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;

public abstract class BaseAppDelegate implements IDelegate {

    /**
     * Views cached by id. The first lookup for an id decides which view that id returns until the
     * next create().
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private View rootView;
    protected Bundle savedInstanceState;

    public abstract int getRootLayoutId();

    public BaseAppDelegate() {
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViews.clear();
        // attachToRoot is false, so the caller decides where the view goes; the container only
        // supplies layout params.
        rootView = inflater.inflate(getRootLayoutId(), container, false);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initWidget() {

    }

    /** Whether the screen has the shared title bar; the header delegates say it has. */
    public boolean isShowTitle() {
        return false;
    }


    @Override
    public void initValue() {

    }

    public <T extends View> T bindView(View view, int id) {
        View tempView = mViews.get(id);
        // A null lookup is stored too, but SparseArray.get returns null for it, so a missing id is
        // searched again on each call. The cache key is only the id, so get(otherView, id) returns
        // the view found first even when it lies under a different parent.
        if (tempView == null) {
            tempView = view.findViewById(id);
            mViews.put(id, tempView);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) tempView;
    }

    /**
     * 获得组件
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T get(int id) {
        return bindView(rootView, id);
    }

    public <T extends View> T get(View view, int id) {
        return bindView(view, id);
    }

    /**
     * 设置点击监听
     *
     * @param listener
     * @param ids
     */
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        if (ids == null) {
            return;
        }
        // The try wraps the whole loop, so one exception stops the remaining ids from being wired
        // and is only logged.
        try {
            for (int id : ids) {
                if (get(id) != null) {
                    View v = get(id);
                    v.setOnClickListener(listener);
                    ClickEffect.applyClickEffect(v);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 设置文本变化的监听
     *
     * @param watcher
     * @param ids
     */
    public void setTextChangedListener(TextWatcher watcher, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            // No null check here, unlike setOnClickListener: a missing id or a view that is not an
            // EditText throws.
            EditText et = get(id);
            et.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置复选框改变的监听
     *
     * @param checkedChangeListener
     * @param ids
     */
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            CheckBox cb = get(id);
            cb.setOnCheckedChangeListener(checkedChangeListener);
        }
    }



    /**
     * 获得当前的activity
     *
     * @param <T>
     * @return
     */
    public <T extends RxAppCompatActivity> T getActivity() {
        // Valid only after create, since rootView is null before that; the cast assumes the layout
        // was inflated with an RxAppCompatActivity context.
        return (T) rootView.getContext();
    }


    /**
     * 设置布局可见或隐藏
     *
     * @param bool
     * @param views
     */
    public void setViewGoneOrVisible(boolean bool, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                // Null entries are skipped by the null-safe view overload below.
                setViewGoneOrVisible(view, bool);
            }
        }
    }

    /**
     * 设置布局可见或隐藏
     *
     * @param bool
     * @param ids
     */
    public void setViewGoneOrVisible(boolean bool, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View view = get(id);
            // A missing id throws NullPointerException here; GONE also frees the view's space,
            // unlike the invisible variant below.
            view.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置布局可见或不可见（保留占位）
     *
     * @param bool
     * @param ids
     */
    public void setViewGoneOrInvisible(boolean bool, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View view = get(id);
            view.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置布局可见或隐藏
     *
     * @param view
     * @param bool
     */
    public void setViewGoneOrVisible(View view, boolean bool) {
        if (view != null) {
            view.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }


    public InputFilter getInputFilter(final String vaildStr) {
        // Returning null accepts the typed text as is, and returning an empty string drops it. The
        // check runs on the whole source sequence, not just start..end. So a pasted chunk is kept
        // or dropped as a unit: if isValid rejects it, none of its characters go in.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (InputValidator.isValid(source.toString(), vaildStr)) {
                return null;
            } else {
                return "";
            }
        };
        return filter;
    }

    public InputFilter getInputFilterSpeChat(final String vaildStr) {
        // Inverted form of getInputFilter: text that passes isValid against vaildStr is dropped,
        // and anything else is kept.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (InputValidator.isValid(source.toString(), vaildStr)) {
                return "";
            } else {
                return null;
            }
        };
        return filter;
    }

    /**
     * 自定义WebViewClient
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never loads the clicked URL itself. The link is
         * either refused with a toast when offline or opened in MyWebViewActivity. The network
         * check uses the enclosing delegate's activity, so create must have run.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //再次跳转url时，在应用自己的网页界面中打开
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastUtils.show(R.string.error_net_hint);
            } else {
                MyWebViewActivity.startActivity(url, true);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Turns JavaScript on each time a page starts loading through this client.
            view.getSettings().setJavaScriptEnabled(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logger.error("onPageFinished");
        }

    }
}
