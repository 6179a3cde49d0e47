/*
 * Renders each day cell of the calendar library's single-row week view, so positions are measured
 * from the top of the view rather than from a y argument. A selected cell gets a blurred
 * background rectangle and an indicator bitmap, and shows only the day and lunar text. Other cells
 * add an optional label line and up to two coloured scheme tags, plus a "+N" count tag. Today's
 * number is replaced by a string resource. The class's own schemePaint colours the label text. The
 * inherited one, reached as super.schemePaint, colours the tags.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.thirdlib.calendarview.Calendar;
import com.pelnono.thirdlib.calendarview.WeekView;

import java.util.List;

/**
 * - @Description:  自定义的周视图日历
 */
public class CustomWeekView extends WeekView {
    /**
     * Shadows the inherited field of the same name; used only for label text, and sized in
     * onPrepare.
     */
    private Paint schemePaint = new Paint();

    public CustomWeekView(Context context) {
        super(context);

        schemePaint.setColor(0xFFFBCA1F);
        schemePaint.setAntiAlias(true);
        schemePaint.setTextAlign(Paint.Align.LEFT);

        // BlurMaskFilter is not supported under hardware acceleration, so the view is drawn in a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        selectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onPrepare() {
        schemePaint.setTextSize(currentMonthLunarTextPaint.getTextSize());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // 绘制选中区域 背景色
        canvas.drawRect(x, 0, x + itemWidth, itemHeight, selectedPaint); //绘制区域背景
        Bitmap bitmapTop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_calendar_up);
        //绘制区域三角形指示图标
        canvas.drawBitmap(bitmapTop, x + dpToPx(getContext(), 10), itemHeight - bitmapTop.getHeight() - dpToPx(getContext(), 15), selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        Logger.log("onDrawScheme");
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int offsetX = x + dpToPx(getContext(), 6F);
        // The current day drops the 6 dp inset, but unlike the month view it gets no filled
        // background.
        if (calendar.isCurrentDay()) {
            offsetX = x;
        }
        int topY = dpToPx(getContext(), 16F);
        String schemeStr = getSchemeText(calendar);
        String day;
        if (calendar.isCurrentDay()) {
            // The current day shows the resource text instead of its number, and the lunar text is
            // placed after that text's measured width.
            day = getContext().getResources().getString(R.string.current_day);
        } else
            day = String.valueOf(calendar.getDay());

        // Selected cells draw only the day and lunar text; the label and tags are skipped.
        if (isSelected) {
            canvas.drawText(day, offsetX, topY, selectTextPaint);
            canvas.drawText(calendar.getLunarCalendar().getDayText(), offsetX + selectTextPaint.measureText(day) + dpToPx(getContext(), 3F), dpToPx(getContext(), 14F), selectedLunarTextPaint);
        } else {
            Paint textPaint;
            if (calendar.isCurrentMonth()) {
                textPaint = currentMonthTextPaint;
            } else {
                textPaint = otherMonthTextPaint;
            }
            canvas.drawText(day, offsetX, topY, textPaint);
            float textWidth = textPaint.measureText(day);
            canvas.drawText(calendar.getLunarCalendar().getDayText(), offsetX + textWidth + dpToPx(getContext(), 3F), dpToPx(getContext(), 14F), calendar.isCurrentMonth() ? currentMonthLunarTextPaint : otherMonthLunarTextPaint);

            boolean schemeEmpty = TextUtils.isEmpty(schemeStr);
            if (!schemeEmpty) {
                // The label baseline is 26 dp from the top, and topY keeps this value so the tags
                // start below the label.
                topY = dpToPx(getContext(), 26F);
                canvas.drawText(schemeStr, offsetX, topY, !TextUtils.isEmpty(schemeStr) ? schemePaint : schemeTextPaint);
            }
            if (hasScheme) {
                List<Calendar.Scheme> calendars = calendar.getSchemes();
                if (ObjectUtils.isEmpty(calendars))
                    return;
                int size = calendars.size();
                int dot = dpToPx(getContext(), 2f);
                int top = topY + 2 * dot;
                int height = dpToPx(getContext(), 17f);
                int radius = dpToPx(getContext(), 2f);
                int show;
                if (schemeEmpty) {
                    // Without a label up to two tags fit; with a label only one shows once there
                    // are more than two. For example, 3 schemes give 2 tags or 1 tag, each
                    // followed by "+3".
                    show = Math.min(2, size);
                } else {
                    show = size > 2 ? 1 : size;
                }
                int tmp;
                for (int i = 0; i < show; i++) {
                    Calendar.Scheme info = calendars.get(i);
                    // The inherited paint is recoloured per tag, so the "+N" background reuses the
                    // colour of the last tag drawn.
                    super.schemePaint.setColor(info.getColor());
                    canvas.drawRoundRect(x, top, x + itemWidth, top + height, radius, radius, super.schemePaint);
                    // breakText counts the characters that fit in itemWidth, and only that prefix
                    // is drawn; tags are 17 dp tall with 2 dp gaps.
                    tmp = currentMonthLunarTextPaint.breakText(info.getText(), 0, info.getText().length(), true, itemWidth, null);

                    canvas.drawText(info.getText(), 0, tmp, x + dpToPx(getContext(), 1.5f), top + dpToPx(getContext(), 12f), currentMonthLunarTextPaint);
                    top = top + dot + height;
                }
                if (size > 2) {
                    // Shows the total scheme count: 5 schemes give "+5".
                    String str = "+" + size;
                    float tagWidth = currentMonthLunarTextPaint.measureText(str);
                    canvas.drawRoundRect(x, top, x + tagWidth + dpToPx(getContext(), 3f), top + dpToPx(getContext(), 12f), radius, radius, super.schemePaint);
                    canvas.drawText(str, x + dpToPx(getContext(), 1.5f), top + dpToPx(getContext(), 10f), currentMonthLunarTextPaint);
                }
            }
        }
    }

    /**
     * Returns the first non-empty of the primary, secondary and tertiary labels, else an empty
     * string.
     */
    public String getSchemeText(Calendar calendar) {
        String text = "";
        if (!TextUtils.isEmpty(calendar.getPrimaryLabel())) {
            text = calendar.getPrimaryLabel();
        } else if (!TextUtils.isEmpty(calendar.getSecondaryLabel())) {
            text = calendar.getSecondaryLabel();
        } else if (!TextUtils.isEmpty(calendar.getTertiaryLabel())) {
            text = calendar.getTertiaryLabel();
        }
        return text;
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 is 8.25,
        // which rounds to 8.
        return (int) (dp * density + 0.5f);
    }
}
