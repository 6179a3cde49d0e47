// Stand-in for the calendar library's android.support day-grid base (not served): the paints, cell size, kept schemes and selected day that its month and week views draw with.
package com.pelnono.thirdlib.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseView extends View {
    protected Paint currentMonthTextPaint = textPaint(Color.BLACK, 15);
    protected Paint otherMonthTextPaint = textPaint(Color.GRAY, 15);
    protected Paint currentMonthLunarTextPaint = textPaint(Color.DKGRAY, 10);
    protected Paint otherMonthLunarTextPaint = textPaint(Color.LTGRAY, 10);
    protected Paint schemeTextPaint = textPaint(Color.WHITE, 10);
    protected Paint selectTextPaint = textPaint(Color.WHITE, 15);
    protected Paint selectedLunarTextPaint = textPaint(Color.WHITE, 10);
    protected Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int itemWidth;
    protected int itemHeight;
    private final Calendar today;
    private Calendar selected;
    private Map<String, Calendar> schemeMap = new HashMap<>();

    public BaseView(Context context) {
        super(context);
        selectedPaint.setColor(0xFF2E7CF6);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
    }

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** The days (yyyyMMdd) that carry a scheme, each with its text and colour. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemeMap = map == null ? new HashMap<>() : map;
        invalidate();
    }

    protected Calendar getSelected() {
        return selected;
    }

    /** The day, marked against today and the shown month, with the scheme kept for it. */
    protected Calendar dayOf(java.util.Calendar c, int shownMonth) {
        Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        day.currentDay = day.equals(today);
        day.currentMonth = day.getMonth() == shownMonth;
        Calendar scheme = schemeMap.get(day.toString());
        if (scheme != null && scheme.getScheme() != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
            day.schemes.add(new Calendar.Scheme(scheme.getSchemeColor(), scheme.getScheme()));
        }
        return day;
    }

    /** The day in the cell at x, y of the grid drawn last. */
    protected abstract Calendar dayAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && itemWidth > 0 && itemHeight > 0) {
            Calendar day = dayAt(event.getX(), event.getY());
            if (day != null) {
                selected = day;
                invalidate();
            }
        }
        return true;
    }

    protected void onPrepare() {
    }

    protected void onDrawLine(Canvas canvas, int x, int y, int w, int h) {
    }
}
