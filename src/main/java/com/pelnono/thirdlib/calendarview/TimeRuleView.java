package com.pelnono.thirdlib.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ruler of one day's seconds (0-86400) that scrolls under a fixed centre line: the time at the
 * line is the current time. Recorded parts are drawn as bands. Dragging moves the time and tells
 * the listener; the first move of a drag is told apart.
 */
public class TimeRuleView extends View {
    public static final int MAX_TIME = 24 * 3600;
    /** Seconds shown across one pixel. */
    private static final float SECONDS_PER_PX = 30f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<TimePart> timePartList = new ArrayList<>();
    private int currentTime;
    private float lastX;
    private boolean moved;
    private OnTimeChangedListener listener;

    public static class TimePart {
        /** Seconds of the day the part starts and ends at. */
        public long startTime;
        public long endTime;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int newTimeValue);

        void onTouchMoveFirst();
    }

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Seconds of the day as HH:mm:ss. */
    public static String formatTimeHHmmss(int timeValue) {
        return String.format(Locale.US, "%02d:%02d:%02d", timeValue / 3600, timeValue % 3600 / 60, timeValue % 60);
    }

    public void setTimePartList(List<TimePart> list) {
        timePartList = list == null ? new ArrayList<>() : list;
        invalidate();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = Math.max(0, Math.min(MAX_TIME, currentTime));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && listener != null) listener.onTouchMoveFirst();
                moved = true;
                setCurrentTime(currentTime - (int) ((event.getX() - lastX) * SECONDS_PER_PX));
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved && listener != null) listener.onTimeChanged(currentTime);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int height = getHeight();
        paint.setColor(0x662E7CF6);
        for (TimePart part : timePartList) {
            canvas.drawRect(center + (part.startTime - currentTime) / SECONDS_PER_PX, 0,
                    center + (part.endTime - currentTime) / SECONDS_PER_PX, height, paint);
        }
        paint.setColor(Color.GRAY);
        for (int hour = 0; hour <= 24; hour++) {
            float x = center + (hour * 3600 - currentTime) / SECONDS_PER_PX;
            if (x < 0 || x > getWidth()) continue;
            canvas.drawLine(x, 0, x, height / 3f, paint);
            canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 4, height / 2f, paint);
        }
        paint.setColor(0xFF2E7CF6);
        canvas.drawLine(center, 0, center, height, paint);
    }
}
