// Stand-in for the calendar library's android.support week view (not served): one row of the selected day's week (Sunday first), each day drawn through the subclass's hooks.
package com.pelnono.thirdlib.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    private java.util.Calendar firstCell() {
        Calendar selected = getSelected();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        itemWidth = getWidth() / 7;
        itemHeight = getHeight();
        onPrepare();
        java.util.Calendar c = firstCell();
        for (int i = 0; i < 7; i++) {
            Calendar day = dayOf(c, getSelected().getMonth());
            int x = i * itemWidth;
            boolean hasScheme = !day.getSchemes().isEmpty();
            boolean isSelected = day.equals(getSelected());
            if (isSelected) onDrawSelected(canvas, day, x, hasScheme);
            if (hasScheme) onDrawScheme(canvas, day, x);
            onDrawText(canvas, day, x, hasScheme, isSelected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected Calendar dayAt(float x, float y) {
        java.util.Calendar c = firstCell();
        c.add(java.util.Calendar.DAY_OF_MONTH, Math.min(6, (int) x / itemWidth));
        return dayOf(c, getSelected().getMonth());
    }
}
