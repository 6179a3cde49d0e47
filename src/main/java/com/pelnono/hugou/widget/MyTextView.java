package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView extends AppCompatTextView {

    private Context context;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 手动设置文本的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once a layout exists, the measured height is replaced by the estimated line count times
        // one line height, plus compound padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int textHeight = 0;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        if (getLayout() != null) {

            textHeight = (int) Math.ceil(measureTextHeight(getText().toString(), modeHeight)) + getCompoundPaddingTop() + getCompoundPaddingBottom();

            height = textHeight;
            setMeasuredDimension(getMeasuredWidth(), height);
        }

    }

    /**
     * The parameter holds the height mode, which does not change the result: the line width is
     * the measured width minus padding, and each "\n"-separated segment takes at least one line.
     * Example: a text width of 500 at 200 available gives ceil(2.5) = 3 lines.
     */
    private float measureTextHeight(String text, int widthMeasureSpec) {

        float oneLineHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        int width = getMeasuredWidth();
        // 判断文本是否有n行
        int line = countLines(text, width - getPaddingLeft() - getPaddingRight());
        return oneLineHeight * line;
    }

    private int countLines(String text, float available) {
        if (text.isEmpty()) {
            return 0;
        }
        int lines = 0;
        for (String part : text.split("\n", -1)) {
            lines += Math.max(1, (int) Math.ceil(getPaint().measureText(part) / available));
        }
        return lines;
    }
}
