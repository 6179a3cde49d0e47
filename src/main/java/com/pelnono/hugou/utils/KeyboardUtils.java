package com.pelnono.hugou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when an activity's soft keyboard shows or hides, with its height: the part of the
 * window's height that the visible area lost (more than a quarter of it counts as a keyboard).
 */
public class KeyboardUtils {

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                boolean show = height > root.getHeight() / 4;
                if (show != shown) {
                    shown = show;
                    if (show) {
                        listener.keyBoardShow(height);
                    } else {
                        listener.keyBoardHide(height);
                    }
                }
            }
        });
    }
}
