/*
 * Draws a column of labels near the right edge. While a finger is on that column, it also draws a
 * large popup of the label under the finger and reports that label to a listener. Touch handling
 * only records a y coordinate and asks for a redraw. onDraw stores the canvas and passes that y to
 * updateSelection, which finds an index and leaves drawing to applySelection. Spacing and the
 * first label's y are recomputed in drawBar on every frame. A y of 0 means no selection.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelnono.hugou.R;

public class SideBar extends android.support.v7.widget.AppCompatTextView {
    private Paint labelPaint, sideBarPaint, selectedPaint, popupPaint;
    float textHeight;
    /**
     * Holds the canvas of the current draw pass; drawBar and drawSelected draw onto it, so they
     * are only meaningful while onDraw runs.
     */
    private Canvas canvas;// 画布
    /**
     * Never null: setDataResource replaces null with an array holding one empty string.
     */
    private String[] items = {""}; // 显示的数据
    private int viewWidth, viewHeight; // 控件的高和宽
    /**
     * 0 also means no touch, so a touch at exactly y 0 selects nothing.
     */
    private float touchY = 0;
    /**
     * Read once, in initPaints, to size the popup text at getTextSize() times (scaleSize + 2),
     * which is three times by default.
     */
    private int scaleSize = 1;  // 选中后数字放大的倍数
    private int scaleItemCount = 6; // 要改变的item个数
    private int itemSpacing; // item间隔的高度
    private int startY; // 绘制第一个Item的Y坐标
    private OnSelectStrListener listener;

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    public SideBar(Context context) {
        this(context,null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initPaints(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SideBar);
            a.recycle();
        }

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_576070));
        // Labels are 5 pixels smaller than this TextView's text size; the height of this font also
        // sets the width of the touch zone.
        labelPaint.setTextSize(getTextSize()-5);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        sideBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sideBarPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_white_6));
        sideBarPaint.setTextSize(getTextSize());
        sideBarPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_tv_576070));
        selectedPaint.setTextSize(getTextSize() * (scaleSize + 2));
        selectedPaint.setTextAlign(Paint.Align.CENTER);

        popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        popupPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_white_6));
    }

    public void setDataResource(String[] items) {
        this.items = items;
        if (this.items == null) {
            this.items = new String[]{""};
        }
        invalidate();
    }

    public void setOnStrSelectCallBack(OnSelectStrListener listener) {
        this.listener = listener;
    }


    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
        invalidate();
    }

    /**
     * 设置要改变的item个数
     *
     * @param scaleItemCount 改变个数
     */
    public void setScaleItemCount(int scaleItemCount) {
        this.scaleItemCount = scaleItemCount;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch zone is the right-hand strip past width minus right padding minus one
                // label height minus 10: with width 100, padding 20 and label height 30, touches
                // at x above 40 count. Consuming DOWN there keeps later MOVE events coming to this
                // view.
                if (event.getX() > viewWidth - getPaddingRight() -textHeight-10) {
                    touchY = event.getY();
                    invalidate();
                    return true;
                } else {
                    touchY = 0;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting inside the zone clears the popup; lifting outside leaves touchY as it is
                // and passes the event to the superclass.
                if (event.getX() > viewWidth - getPaddingRight() - textHeight-10) {
                    touchY = 0;
                    invalidate();
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears the selection wherever it happens.
                touchY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // The selection is worked out before drawBar runs, so it uses the spacing and start that
        // the previous frame computed.
        updateSelection(touchY);
    }

    /**
     * 更新当前的选择，通过坐标判断 判断选择的item即选中的情况
     *
     * @param y y坐标
     */
    private void updateSelection(float y) {

        int selectedPosition = -1;

        // 验证是否在有效的区域
        if (y != 0) {
            for (int i = 0; i < items.length; i++) {
                // Each label's band runs from one spacing above its baseline down to its baseline,
                // and all bands stop at the last baseline: with startY 100, spacing 20 and 5
                // items, the bands start at 80, 100, 120, 140 and 160, ending at 180.
                float top = (i * itemSpacing + startY-itemSpacing);
                float bottom = ((items.length-1) * itemSpacing + startY );

                if(i!=0&&y>=top&&y<bottom){
                    selectedPosition = i;
                }
                // Later matches overwrite earlier ones, so the result is the largest index whose
                // band top is at or above y; in the example above, y 125 selects 2 and y 185
                // selects nothing.
                if(i==0&&y>=top&&y<bottom){
                    selectedPosition = i;
                }
            }
        }

        applySelection(y,selectedPosition);
    }


    public void drawSelected(int selection) {
        if (listener != null) {
            // The listener fires on every frame drawn while a label is selected, so it can get the
            // same position many times during one touch.
            listener.onSelectStr(selection, items[selection]);
        }
        Paint.FontMetrics fontMetrics = selectedPaint.getFontMetrics();

        float baseline = fontMetrics.descent - fontMetrics.ascent;
        // 绘制选中的放大的字母
        canvas.drawRoundRect(new RectF(getWidth()/2-100,getHeight()/2-130,getWidth()/2+100,getHeight()/2 + 40),30,30, popupPaint);
        // The letter's baseline is the view's center, inside the 200-pixel-wide box above, which
        // spans from 130 px above that center to 40 px below it.
        canvas.drawText(items[selection], getWidth()/2, getHeight()/2 , selectedPaint);
    }

    public void drawBar(){
        // Size and text height are kept in fields for the zone check in onTouchEvent.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;

        // The height minus 260 px is split into 29 slots whatever the number of labels: a 1420 px
        // view gives (1420-260)/29 = 40.
        itemSpacing = (viewHeight-60-200) / 29;
        // Centers the labels vertically and moves down by one spacing because the value is a text
        // baseline: with 1420 px, 26 labels and spacing 40, startY = (1420-1040)/2+40 = 230.
        startY = (viewHeight - items.length * itemSpacing) / 2+ itemSpacing; // 第一个开始绘制的y
        // The background is a 65-pixel-wide column near the right edge, running from 60 px above
        // the first baseline to 20 px short of one spacing past the last baseline.
        canvas.drawRoundRect(new RectF(viewWidth-70,startY-60,viewWidth-5,startY+items.length*itemSpacing-20),40,40, sideBarPaint);
        for (int i = 0; i < items.length; i++) {
            float y = i * itemSpacing + startY; // 每个字母绘制位置的y
            // labelPaint centers the text, so each label is centered on width minus right padding,
            // and the padding decides where the column sits.
            canvas.drawText(items[i], viewWidth -  getPaddingRight(), y, labelPaint);
        }
    }


    /**
     * 应用选择
     * @param y
     * @param selection
     */
    private void applySelection(float y,int selection){
        if(selection==-1){
            drawBar();
        }else{
            // The popup is drawn before the bar, so where they overlap the bar is painted on top.
            drawSelected(selection);
            drawBar();
        }
    }

    public interface OnSelectStrListener {
        void onSelectStr(int selectPosition, String selectStr);
    }


}
