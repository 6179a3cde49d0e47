package com.pelnono.hugou.widget.statuslayout;

import android.view.View;

import com.yh.app_core.utils.ClickUtils;

/** Told when the user taps the error view to try again; taps in quick succession count once. */
public abstract class StatusRetryListener {

    public void onRetry(View view) {
        if (!ClickUtils.isFastClick(view)) {
            onReallyRetry();
        }
    }

    protected abstract void onReallyRetry();
}
