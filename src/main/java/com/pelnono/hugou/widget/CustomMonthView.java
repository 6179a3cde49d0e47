/*
 * Renders each day cell of the calendar library's month grid. A cell shows the day number, the
 * lunar day text beside it, an optional label line and up to two coloured scheme tags, followed by
 * a "+N" tag when there are more than two schemes. Today's cell gets a filled background and loses
 * the x inset. onDrawSelected draws nothing. onPrepare sizes the label paint to the lunar text
 * size, and onDrawLine adds a thin extra line.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.thirdlib.calendarview.Calendar;
import com.pelnono.thirdlib.calendarview.MonthView;

import java.util.List;

/**
 * - @Description:  自定义的代表每个月视图
 */
public class CustomMonthView extends MonthView {

    /**
     * 0.5 dp stroke used only by onDrawLine.
     */
    private Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //月视图每个item的边界
    private Paint mTextPaint = new Paint();                       //文字
    /**
     * Fills the whole cell of the current day.
     */
    private Paint mSchemeBasicPaint = new Paint();

    public CustomMonthView(Context context) {
        super(context);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeWidth(dpToPx(context, .5f));
        mPointPaint.setColor(0xFF2C2C2E);
        mTextPaint.setColor(0xFFFBCA1F);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setColor(0xFF0067FF);

        // BlurMaskFilter is not supported under hardware acceleration, so the view is drawn in a
        // software layer before the filter is set on the inherited selectedPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        selectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onPrepare() {
        // Runs before drawing, after the inherited paints are configured, so label text matches
        // the lunar text size.
        mTextPaint.setTextSize(currentMonthLunarTextPaint.getTextSize());
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Logger.log("onDrawScheme");
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //x 加上一定的距离
        int offsetX = x + dpToPx(getContext(), 6F);
        //如果是今天
        if (calendar.isCurrentDay()) {
            // Today's cell is filled edge to edge, and its text drops the 6 dp inset used for
            // other days.
            canvas.drawRect(x, y, x + itemWidth, y + itemHeight, mSchemeBasicPaint);
            offsetX = x;
        }
        //确定y轴的位置
        int offsetY = y + dpToPx(getContext(), 16F);
        // Holds the first non-empty label, or an empty string. A non-empty label adds a third text
        // line and moves the tag stack down.
        String schemeStr = getSchemeText(calendar);
        String day = String.valueOf(calendar.getDay());
        Paint textPaint;
        if (calendar.isCurrentMonth()) {
            textPaint = currentMonthTextPaint;
        } else {
            textPaint = otherMonthTextPaint;
        }
        //开始绘制 公历的+ 农历 日
        canvas.drawText(day, offsetX, offsetY, textPaint);
        float textWidth = textPaint.measureText(day);
        //绘制农历
        canvas.drawText(calendar.getLunarCalendar().getDayText(), offsetX + textWidth + dpToPx(getContext(), 3F), y + dpToPx(getContext(), 14F), calendar.isCurrentMonth() ? currentMonthLunarTextPaint : otherMonthLunarTextPaint);

        boolean schemeEmpty = TextUtils.isEmpty(schemeStr);
        if (!schemeEmpty) {
            // The label baseline is 26 dp below the cell top. offsetY keeps this value so the tags
            // start beneath the label. The label is non-empty in this branch, so mTextPaint is the
            // paint used.
            offsetY = y + dpToPx(getContext(), 26F);
            canvas.drawText(schemeStr, offsetX, offsetY, !TextUtils.isEmpty(schemeStr) ? mTextPaint : schemeTextPaint);
        }
        //绘制标签
        if (hasScheme) {
            List<Calendar.Scheme> calendars = calendar.getSchemes();
            if (ObjectUtils.isEmpty(calendars))
                return;
            int size = calendars.size();
            int dot = dpToPx(getContext(), 2f);
            // Tags start 2 dot (4 dp) below the last baseline: y + 20 dp without a label, y + 30
            // dp with one.
            int top = offsetY + 2 * dot;
            int height = dpToPx(getContext(), 17f);
            int radius = dpToPx(getContext(), 2f);
            int show;
            // Without a label up to two tags fit; with a label only one shows once there are more
            // than two. For example, 3 schemes give 2 tags or 1 tag, each followed by "+3", and 2
            // schemes with a label give 2 tags and no count.
            if (schemeEmpty) {
                show = Math.min(2, size);
            } else {
                show = size > 2 ? 1 : size;
            }
            int tmp;
            for (int i = 0; i < show; i++) {
                Calendar.Scheme info = calendars.get(i);
                // The inherited schemePaint is recoloured per tag, so the "+N" tag below reuses
                // the colour of the last tag drawn.
                schemePaint.setColor(info.getColor());
                //绘制左侧矩形背景
                canvas.drawRoundRect(x, top, x + itemWidth, top + height, radius, radius, schemePaint);
                //绘制左侧内容
                tmp = currentMonthLunarTextPaint.breakText(info.getText(), 0, info.getText().length(), true, itemWidth, null);

                // breakText with measureForwards counts how many characters fit in itemWidth, and
                // only that prefix is drawn. Each tag is 17 dp tall with a 2 dp gap.
                canvas.drawText(info.getText(), 0, tmp, x + dpToPx(getContext(), 1.5f), top + dpToPx(getContext(), 12f), currentMonthLunarTextPaint);
                top = top + dot + height;
            }
            //如果有多个标签 绘制尾部多余的标签
            if (size > 2) {
                // Shows the total scheme count, not the hidden remainder: 4 schemes give "+4".
                String str = "+" + size;
                float tagWidth = currentMonthLunarTextPaint.measureText(str);
                canvas.drawRoundRect(x, top, x + tagWidth + dpToPx(getContext(), 3f), top + dpToPx(getContext(), 12f), radius, radius, schemePaint);
                canvas.drawText(str, x + dpToPx(getContext(), 1.5f), top + dpToPx(getContext(), 10f), currentMonthLunarTextPaint);
            }
        }
    }

    @Override
    protected void onDrawLine(Canvas canvas, int x, int y, int w, int h) {
        super.onDrawLine(canvas, x, y, w, h);
        // w and h are used as end-point coordinates, not as sizes.
        canvas.drawLine(x, y, w, h, mPointPaint);
    }

    /**
     * Checks the primary, secondary and tertiary labels in that order and returns the first
     * non-empty one.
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

    //转换dp
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws nothing for the selected day and returns true.
        return true;
    }
}
