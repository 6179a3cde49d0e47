/*
 * A RelativeLayout whose setIntercept flag decides whether it takes touch gestures away from its
 * child views. By default it does, so touches land on the layout itself.
 */
package com.pelnono.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 功能描述: 可设置是否拦截触摸事件的自定义View
 */
public class TouchView extends RelativeLayout {

    /**
     * Boxed, so it must not be set to null: the value is unboxed on every intercept call.
     */
    private Boolean isIntercept = true;


    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //通知父控件，你可以处理拦截，不要调用我
        getParent().requestDisallowInterceptTouchEvent(false);
        // With true the children receive none of the gesture's events; with false they get them as
        // usual.
        return isIntercept;//自己处理拦截
    }

    /**
     * 设置是否拦截触摸事件
     *
     * @param isIntercept 是否拦截
     */
    public void setIntercept(Boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

}
