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
     * The parameter holds the height mode. With UNSPECIFIED, the line width is the screen width
     * minus padding and 90 px; otherwise it is the measured width minus padding. Example: a text
     * width of 500 at 200 available gives ceil(2.5) = 3 lines.
     */
    private float measureTextHeight(String text, int widthMeasureSpec) {

        float oneLineHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        int width;
        if (widthMeasureSpec == MeasureSpec.UNSPECIFIED) {
            width = getMeasuredWidth();
            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // 判断文本是否有n行
            int n = 0;
            if (text.contains("\n")) {
                // Each "\n" adds a line, but split drops trailing empty strings, so "a\n" adds
                // none.
                String[] strArray = text.split("\n");
                n = strArray.length - 1;
            }
            int line = (int) Math.ceil(getPaint().measureText(text) / (screenWidth - getPaddingLeft() - 90 - getPaddingRight()));
            return oneLineHeight * (line + n);
        } else {
            width = getMeasuredWidth();
            // 判断文本是否有n行
            int n = 0;
            if (text.contains("\n")) {
                String[] strArray = text.split("\n");
                n = strArray.length - 1;
            }
            int line = (int) Math.ceil(getPaint().measureText(text) / (width - getPaddingLeft() - getPaddingRight()));
            return oneLineHeight * (line + n);
        }
    }
}
