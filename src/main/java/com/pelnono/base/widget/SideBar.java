/*
 * Vertical letter index bar drawn over a text view. Touches within a strip near the letter column
 * store the touch Y and invalidate. onDraw then keeps the canvas in a field, turns the Y into a
 * letter index, reports that letter to the callback, draws an enlarged preview bubble in the
 * view's centre and, last, draws the letter column. Layout values (row height, top offset, width,
 * glyph height) are recomputed on each draw and reused by touch hit-testing. The column sits at
 * the right or the left padding edge, depending on isShowRight.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelnono.base.R;

/**
 * 功能：侧边字母索引条
 */

public class SideBar extends AppCompatTextView {

    /**
     * Never null: setDataResource swaps null for this array with one empty entry.
     */
    private String[] letters = {""};
    /**
     * Canvas of the draw in progress. drawIng and drawInit draw on it, so they only work while
     * onDraw is running.
     */
    private Canvas canvas;
    private Paint textPaint, textBgPaint,
            bigTextPaint, bigTextBgPaint;
    /**
     * Y of the current touch, or 0 when nothing is pressed; a touch exactly at y 0 therefore reads
     * as no touch.
     */
    private float eventDy = 0;
    private int lettersHeight, topOffset;
    private int screenWidth;
    /**
     * Preview letter size is text size times (scaleSize + 2), so the default of 1 gives three
     * times the bar's text size.
     */
    private int scaleSize = 1;
    private ISideBarSelectCallBack callBack;
    private boolean isShowBg = true;
    private boolean isShowRight = true;
    float singleTextSize;

    public SideBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SideBar);
            isShowBg = typedArray.getBoolean(R.styleable.SideBar_isShowBg, true);
            isShowRight = typedArray.getBoolean(R.styleable.SideBar_isShowRight, isShowRight);
            typedArray.recycle();
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tv_576070));
        textPaint.setTextSize(this.getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);

        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white_6));
        textBgPaint.setTextSize(this.getTextSize());
        textBgPaint.setTextAlign(Paint.Align.LEFT);

        bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_tv_576070));
        bigTextPaint.setTextSize(this.getTextSize() * (scaleSize + 2));
        bigTextPaint.setTextAlign(Paint.Align.CENTER);

        bigTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigTextBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white_6));

    }

    /**
     * The hit strip is the letter column widened by singleTextSize + 10 px toward the view's
     * centre. With a 100 px width, 10 px right padding and a 20 px glyph height, any x above 60
     * counts on the right side. Both values come from the last draw, so before the first draw they
     * are 0.
     */
    private Boolean isRepaint(float x) {
        if (isShowRight) {
            //判断右侧手指点击区域
            return x > getDrawTextStartX() - (singleTextSize + 10);
        } else {
            //判断左侧手指点击区域
            return x < getDrawTextStartX() + (singleTextSize + 10);
        }
    }

    private float getDrawTextStartX() {
        return isShowRight ? screenWidth - getPaddingRight() : getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draw is skipped, so any text set on the TextView is not shown; only the
        // letters are drawn.
        this.canvas = canvas;
        drawView(eventDy);
    }

    //触摸方式
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Inside the strip the touch is consumed; outside it the selection is cleared and
                // the event goes on to the TextView.
                if (isRepaint(event.getX())) {
                    eventDy = event.getY();
                    invalidate();
                    return true;
                } else {
                    eventDy = 0;
                    invalidate();
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_UP:
                if (isRepaint(event.getX())) {
                    eventDy = 0;
                    invalidate();
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
                eventDy = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void drawView(float eventDy) {
        int selectIndex = -1;
        //根据触摸位置计算选中的字母
        if (eventDy != 0) {
            for (int i = 0; i < letters.length; i++) {
                // Row i is selected from one row above its baseline, and endY caps every row at
                // the last baseline. Both checks below are the same, so the last matching i wins.
                // With row height 20, topOffset 100 and 5 letters, row starts are 80, 100, 120,
                // 140 and 160 and endY is 180: y 135 selects index 2, while y 185 or y 70 selects
                // none.
                float starY = (float) i * lettersHeight + topOffset - lettersHeight;
                float endY = (float) (letters.length - 1) * lettersHeight + topOffset;
                if (i != 0 && (eventDy >= starY && eventDy < endY)) {
                    selectIndex = i;
                }
                if (i == 0 && (eventDy >= starY && eventDy < endY)) {
                    selectIndex = i;
                }
            }
        } else {
            selectIndex = -1;
        }
        drawLetters(selectIndex);
    }

    private void drawLetters(int selectIndex) {
        if (selectIndex == -1) {
            drawInit();
        } else {
            // The preview is drawn first so the letter column lands on top of it. The callback
            // fires on every redraw while a letter is held, not only when the letter changes.
            drawIng(selectIndex);
            drawInit();
        }
    }

    public void drawIng(int selectIndex) {
        if (callBack != null) {
            callBack.onSelectStr(selectIndex, letters[selectIndex]);
        }
        // The bubble is fixed in raw pixels: 200 wide, from 130 above to 40 below the view centre,
        // with the preview letter's baseline on the centre.
        canvas.drawRoundRect(new RectF(getWidth() / 2 - 100,
                        getHeight() / 2 - 130,
                        getWidth() / 2 + 100,
                        getHeight() / 2 + 40)
                , 30, 30, bigTextBgPaint);
        canvas.drawText(letters[selectIndex], getWidth() / 2, getHeight() / 2, bigTextPaint);
    }

    public void drawInit() {
        screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();
        //单个字体的高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        singleTextSize = fontMetrics.descent - fontMetrics.ascent;
        //每个字母所占高度
        lettersHeight = (screenHeight / 29);
        //第一个字体的Y偏移量,居中
        topOffset = lettersHeight + (screenHeight - (lettersHeight * letters.length)) / 2;
        //背景
        if (isShowBg) {
            // The background pill is anchored to the right edge and is one glyph height wide. It
            // reaches 60 px above the first baseline and ends 20 px short of the row after the
            // last letter.
            canvas.drawRoundRect(new RectF(screenWidth - singleTextSize - 5, topOffset - 60,
                            screenWidth - 5,
                            topOffset + (letters.length * lettersHeight) - 20),
                    40, 40, textBgPaint);
        }

        //绘制文字
        for (int i = 0; i < letters.length; i++) {
            // y is the baseline, and centre alignment puts the middle of each letter on the
            // padding-edge x.
            float y = (float) i * lettersHeight + topOffset;
            canvas.drawText(letters[i], getDrawTextStartX(), y, textPaint);
        }
    }


    public void setDataResource(String[] data) {
        letters = data;
        if (letters == null) letters = new String[]{""};
        invalidate();
    }

    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
        // Rescales the preview paint at once; init only used the default scale.
        bigTextPaint.setTextSize(this.getTextSize() * (scaleSize + 2));
        invalidate();
    }

    //回调
    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
