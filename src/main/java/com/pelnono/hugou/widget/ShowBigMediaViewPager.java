/*
 * A ViewPager that setLocked can lock against paging by touch. While it is locked, both touch
 * hooks return false without reaching the superclass. Interception also catches the
 * IllegalArgumentException the superclass can throw, logs its message and declines the gesture.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yh.app_core.log.Logger;

public class ShowBigMediaViewPager extends ViewPager {
    public ShowBigMediaViewPager(Context context) {
        super(context);
    }

    public ShowBigMediaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean locked=false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(locked)
            return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(locked)
            return false;
        // Unlike interception, this call is not wrapped, so an exception from the superclass still
        // propagates.
        return super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
