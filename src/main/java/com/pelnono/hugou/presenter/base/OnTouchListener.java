/*
 * Callback that takes a MotionEvent and returns a boolean result.
 */
package com.pelnono.hugou.presenter.base;

import android.view.MotionEvent;

public interface OnTouchListener {
    boolean onTouch(MotionEvent me);
}
