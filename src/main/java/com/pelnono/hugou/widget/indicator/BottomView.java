/*
 * Bottom mode indicator that holds a CameraScroller and moves it one step at a time. applyMode
 * inflates one of two layouts and must be called before any scroll, because it is what sets
 * scroller. The first layout covers modes 1 and 2, and the second covers modes 0 and 1. Each step
 * scrolls by half the width of the two neighbouring children, recolours them and changes mode by
 * one.
 */
package com.pelnono.hugou.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;

public class BottomView extends LinearLayout {

    protected CameraScroller scroller;

    protected boolean useSecondLayout;
    protected int mode = 1;

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyMode(int mode){
        // Modes 1 and 2 use the first layout, and any other value uses the second.
        if(mode == 1 || mode == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout, this, true);
            useSecondLayout = false;
        }else{
            useSecondLayout =true;
            LayoutInflater.from(getContext()).inflate(R.layout.camera_scroller_layout2, this, true);
        }
        this.scroller = (CameraScroller)findViewById(R.id.camera_scroller);
        this.scroller.setMode(mode);
        this.mode = mode;
    }

    public void scrollToPrevious() {

        // These checks block stepping below mode 0, or below mode 1 in the first layout.
        if(mode == 0) return;
        if(mode == 1 && !useSecondLayout) return;

        scroller.setLeftIndex(mode - 1);
        scroller.setRightIndex(mode);

        View left = scroller.getChildAt(scroller.getLeftIndex());
        View right = scroller.getChildAt(scroller.getRightIndex());

        // The distance from one child's centre to the next, so widths 100 and 140 give round(240 /
        // 2f) = 120.
        int distance = Math.round((left.getWidth() + right.getWidth()) / 2f);
        int startX = this.scroller.getScrollX();

        scroller.getmScroller().startScroll(startX, 0,
                -distance,0,scroller.getDuration());

        // The first argument is dimmed and the second brightened, so here the left child becomes
        // current.
        scroller.highlightChildren(scroller.getRightIndex(),scroller.getLeftIndex());

        mode--;

        // Invalidating leads to computeScroll, which plays the animation started above.
        scroller.invalidate();
    }

    public void scrollToNext() {

        if(mode == 2) return;
        // These checks block stepping above mode 2, or above mode 1 in the second layout.
        if(mode == 1 && useSecondLayout) return;

        scroller.setLeftIndex(mode);
        scroller.setRightIndex(mode + 1);

        View left = scroller.getChildAt(scroller.getLeftIndex());
        View right = scroller.getChildAt(scroller.getRightIndex());

        int distance = Math.round((left.getWidth() + right.getWidth()) / 2f);
        int startX = this.scroller.getScrollX();

        scroller.getmScroller().startScroll(startX, 0,
                distance, 0, scroller.getDuration());

        scroller.highlightChildren(scroller.getLeftIndex(),scroller.getRightIndex());

        mode++;

        scroller.invalidate();
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Changes only the stored mode, with no scroll, relayout or recolour.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
