package com.pelnono.hugou.widget.statuslayout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnono.hugou.R;

/**
 * Puts a view in a frame that shows either the view, a spinner while it loads, or an error line
 * that the user taps to try again.
 */
public class StatusLayoutManager {
    private final View content;
    private final View loading;
    private final TextView error;

    private StatusLayoutManager(View content, StatusRetryListener listener) {
        this.content = content;
        ViewGroup parent = (ViewGroup) content.getParent();
        FrameLayout frame = new FrameLayout(content.getContext());
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(content.getContext());
        frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new TextView(content.getContext());
        error.setText(R.string.status_load_error);
        error.setGravity(Gravity.CENTER);
        error.setOnClickListener(listener::onRetry);
        frame.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showContent();
    }

    public static StatusLayoutManager wrap(View content, StatusRetryListener listener) {
        return new StatusLayoutManager(content, listener);
    }

    public void showContent() {
        show(content);
    }

    public void showLoading() {
        show(loading);
    }

    public void showError() {
        show(error);
    }

    private void show(View shown) {
        content.setVisibility(shown == content ? View.VISIBLE : View.GONE);
        loading.setVisibility(shown == loading ? View.VISIBLE : View.GONE);
        error.setVisibility(shown == error ? View.VISIBLE : View.GONE);
    }
}
