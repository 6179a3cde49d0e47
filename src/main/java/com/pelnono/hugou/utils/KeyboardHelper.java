package com.pelnono.hugou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/** Keeps a form's focused field in sight above the soft keyboard. */
public class KeyboardHelper {
    private static final KeyboardHelper INSTANCE = new KeyboardHelper();

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    /** The window shrinks for the keyboard, and the scrolling content brings the focused field into view. */
    public void adjustForKeyboard(Activity activity, View scrollContent) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View focused = activity.getCurrentFocus();
            if (focused == null) return;
            Rect rect = new Rect();
            focused.getDrawingRect(rect);
            focused.requestRectangleOnScreen(rect);
        });
    }
}
