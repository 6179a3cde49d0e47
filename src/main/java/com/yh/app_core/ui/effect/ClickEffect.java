package com.yh.app_core.ui.effect;

import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed. */
public class ClickEffect {
    public static void applyClickEffect(View v) {
        v.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.6f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(1f);
            }
            return false;
        });
    }
}
