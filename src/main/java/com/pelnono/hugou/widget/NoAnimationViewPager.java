/*
 * A ViewPager that changes pages by jumping instead of scrolling smoothly, and that ignores swipes
 * until setScroll(true) is called. While swiping is off, both touch hooks return false, so the
 * pager neither takes gestures from its children nor pages on a drag.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoAnimationViewPager extends ViewPager {

    private boolean scrollEnabled=false;//默认不允许滑动

    public NoAnimationViewPager(@NonNull Context context) {
        super(context);
    }

    public NoAnimationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //取消viewpager切換時候的動畫效果
    @Override
    public void setCurrentItem(int item) {
        // Passing smoothScroll as false makes every one-argument call switch pages at once.
        super.setCurrentItem(item, false);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while swiping is off the superclass never sees or tracks the
        // gesture.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
