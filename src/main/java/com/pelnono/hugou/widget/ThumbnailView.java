package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim frame laid over the video editor's strip of frames: a left and a right border that the
 * finger drags, the parts outside them dimmed. While a border moves the listener gets both border
 * positions (pixels from the view's left edge); when the finger lifts it is told the scroll ended.
 */
public class ThumbnailView extends View {

    public interface ScrollBorderListener {
        void onScrollBorder(float startInterval, float endInterval);

        void onScrollStateChange();
    }

    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private final float borderWidth;
    /** The borders as shares of the width, 0 to 1. */
    private float left = 0f;
    private float right = 1f;
    private boolean draggingLeft;
    private ScrollBorderListener listener;

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        borderWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public void setOnScrollBorderListener(ScrollBorderListener listener) {
        this.listener = listener;
    }

    /** Puts the borders at these shares of the width (0 to 1). */
    public void setInterval(float leftScale, float rightScale) {
        left = Math.max(0f, Math.min(1f, leftScale));
        right = Math.max(left, Math.min(1f, rightScale));
        invalidate();
    }

    public float getLeftInterval() {
        return left * getWidth();
    }

    public float getRightInterval() {
        return right * getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, left * w, h, shade);
        canvas.drawRect(right * w, 0, w, h, shade);
        canvas.drawRect(left * w, 0, left * w + borderWidth, h, border);
        canvas.drawRect(right * w - borderWidth, 0, right * w, h, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The border nearer the finger follows it.
                draggingLeft = Math.abs(x - left) <= Math.abs(x - right);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = Math.min(x, right);
                } else {
                    right = Math.max(x, left);
                }
                invalidate();
                if (listener != null) listener.onScrollBorder(getLeftInterval(), getRightInterval());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollStateChange();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
