// Stand-in for the calendar library's android.support month view (not served): a grid of six weeks (Sunday first) of the selected day's month, each day drawn through the subclass's hooks.
package com.pelnono.thirdlib.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private java.util.Calendar firstCell() {
        Calendar selected = getSelected();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        itemWidth = getWidth() / 7;
        itemHeight = getHeight() / 6;
        onPrepare();
        java.util.Calendar c = firstCell();
        for (int i = 0; i < 42; i++) {
            Calendar day = dayOf(c, getSelected().getMonth());
            int x = (i % 7) * itemWidth;
            int y = (i / 7) * itemHeight;
            boolean hasScheme = !day.getSchemes().isEmpty();
            boolean isSelected = day.equals(getSelected());
            if (isSelected) onDrawSelected(canvas, day, x, y, hasScheme);
            if (hasScheme) onDrawScheme(canvas, day, x, y);
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
            onDrawLine(canvas, x, y + itemHeight, x + itemWidth, y + itemHeight);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected Calendar dayAt(float x, float y) {
        java.util.Calendar c = firstCell();
        c.add(java.util.Calendar.DAY_OF_MONTH, Math.min(5, (int) y / itemHeight) * 7 + Math.min(6, (int) x / itemWidth));
        return dayOf(c, getSelected().getMonth());
    }
}
