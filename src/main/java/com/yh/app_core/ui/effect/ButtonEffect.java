package com.yh.app_core.ui.effect;

import android.view.View;

/** Gives a button the pressed-state dimming of {@link ClickEffect}. */
public class ButtonEffect {
    public static void apply(View v) {
        ClickEffect.applyClickEffect(v);
    }
}
