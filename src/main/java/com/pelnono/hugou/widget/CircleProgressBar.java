/*
 * Draws a circular progress indicator: a full background ring, then a clockwise arc or filled
 * wedge starting at the top whose sweep is progress/max of 360 degrees, plus an optional centred
 * percentage. Colours, sizes, max, text visibility and style are read once from layout attributes
 * in the constructor. setProgress validates, clamps and posts a redraw. onDraw reuses a single
 * Paint, resetting its style, stroke width and colour before each of its three passes.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.pelnono.hugou.R;

public class CircleProgressBar extends View{
    private int circleColor;
    private int circleProgressColor;
    private Paint paint;
    private float progress;         //圆环当前进度
    private int textColor;          //进度条字体颜色
    private float textSize;         //进度条文字大小
    private float roundWidth;       //圆环宽度
    private long max;               //进度条当前最大步数
    private boolean textIsDisplayable;  //进度条是否显示中间字体进度
    /**
     * Selects the drawing mode: 0 draws a stroked arc and allows the percentage text, 1 draws a
     * filled wedge with no text, and any other value draws only the background ring.
     */
    private int style;

    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Both shorter constructors end here. Each attribute is read by its index in the styleable
     * array and falls back to the given default when absent. The text size and ring width defaults
     * are raw pixels, because getDimension returns a default unchanged.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        circleColor = typedArray.getColor(15, Color.RED);
        circleProgressColor = typedArray.getColor(16, Color.GREEN);
        textColor = typedArray.getColor(19, Color.GREEN);
        textSize = typedArray.getDimension(0, 15);
        roundWidth = typedArray.getDimension(17, 5);
        max = typedArray.getInteger(1,100);
        textIsDisplayable = typedArray.getBoolean(20, true);
        style = typedArray.getInt(18, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth()/2;
        // Both axes use width/2, so the circle sits in the top square of the view. The stroke is
        // centred on the path, so insetting by half its width keeps it inside: width 200 and
        // roundWidth 10 give centre 100 and radius 95, and the ring spans 90 to 100.
        int radius = (int)(center - roundWidth/2);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);

        // The ring pass left the shared Paint in STROKE mode, so the text pass switches to width 0
        // and FILL to draw solid glyphs.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Truncated to a whole percent: progress 33.7 of max 100 gives 33, and progress 1 of max
        // 300 gives 0, which also hides the text below.
        int percent = (int)((progress / ((float)max)) * 100);
        float textWidth = paint.measureText(percent +"%");
        if (textIsDisplayable && percent != 0 && style == 0) {
            canvas.drawText(percent+"%", center - textWidth/2, center+textSize/2, paint);
        }
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        switch (style){
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // -90 degrees starts at the top and the sweep runs clockwise; progress 25 of max
                // 100 sweeps 90 degrees.
                canvas.drawArc(rectF,-90,360*progress/max,false,paint);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0.0F) {
                    // useCenter true closes the arc through the centre, so the fill forms a pie
                    // wedge.
                    canvas.drawArc(rectF, -90, 360*progress/max, true, paint);
                }
                break;
        }
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * Neither redraws nor re-clamps the current progress; the new max takes effect at the next
     * setProgress or redraw.
     */
    public synchronized void setMax(long max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Negative values throw and values above max are clamped to max. postInvalidate schedules the
     * redraw, so this may be called off the UI thread.
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * This setter and the other colour, size and width setters only store the value, so the change
     * appears at the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }
}
