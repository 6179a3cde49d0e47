// Stands in for the doodle editor library's touch detector (cn.hzw.doodle, not served): hands a view's touches to the doodle's touch handling as drags, taps and pinches.
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class DoodleTouchDetector {

    private final DoodleOnTouchGestureListener listener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
        gestures = new GestureDetector(context, listener);
        scales = new ScaleGestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        scales.onTouchEvent(event);
        if (!scales.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onUpOrCancel();
        }
        return true;
    }
}
