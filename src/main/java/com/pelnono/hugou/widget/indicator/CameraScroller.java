/*
 * Horizontal strip of TextView children placed side by side so that the child at index mode sits
 * in the centre. Callers start the animation on the Scroller returned by getmScroller and
 * invalidate the view, and computeScroll then applies each step until the Scroller finishes.
 * leftIndex and rightIndex are only stored here for the caller to set and read. highlightChildren
 * and onLayout set the text colours.
 */
package com.pelnono.hugou.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnono.hugou.R;

public class CameraScroller extends ViewGroup{

    /**
     * Holds only the animation state; the view moves through scrollTo calls in computeScroll.
     */
    private Scroller scroller;

    private int duration = 300;

    private int leftIndex;
    private int rightIndex;

    private int mode;

    public CameraScroller(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * Both children must be TextViews; an index with no child is skipped.
     */
    public final void highlightChildren(int oldPos,int pos){
        TextView root = (TextView)this.getChildAt(oldPos);
        if(root!=null){
            root.setTextColor(getResources().getColor(R.color.color_white_50));
        }
        TextView button = (TextView)this.getChildAt(pos);
        if(button!=null){
            button.setTextColor(getResources().getColor(R.color.color_white_80));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Invalidating again keeps computeScroll being called until computeScrollOffset
            // returns false.
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());//通过不断的滚动重绘来完成动画
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int scroll = 0;
        // p keeps the field's value, because the first loop's variable shadows the field.
        int left = 0, right = 0, p = mode;

        for (int mode = 0; mode < count; mode++) {
            View v = this.getChildAt(mode);
            if (mode < p) {
                // Sum of the widths left of the current child: with widths 100, 120, 80 and mode 1
                // it is 100.
                scroll += v.getMeasuredWidth();
            }
        }
        for (int i = 0; i < count; i++) {//当前模式对应的子项显示在正中间
            View child = this.getChildAt(i);
            if (i == 0) {
                // Continuing the example with a width of 600: (600 - 120) / 2 - 100 = 140, so
                // child 1 spans 240 to 360 and is centred. mode must be a valid child index.
                left = ((getWidth() - this.getChildAt(p).getMeasuredWidth()) / 2) - scroll;
                right = left + child.getMeasuredWidth();
            } else {
                left = this.getChildAt(i - 1).getRight();
                right = left + child.getMeasuredWidth();
            }
            // Each child fills the full height given to this view.
            child.layout(left, 0, right, b - t);
        }

        // Every layout pass marks the current child again, but other children keep whatever colour
        // they had.
        TextView button = (TextView)this.getChildAt(p);
        button.setTextColor(getResources().getColor(R.color.color_white_80));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The view takes the exact spec sizes and does not depend on its children.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return duration;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Scroller getmScroller() {
        return scroller;
    }
}
