/*
 * Image view the user can drag with a finger, kept inside the screen width and the screen height
 * minus the status bar. onMeasure caches the view's size and these limits, and onTouchEvent uses
 * them to clamp each new position, which is applied directly with layout(). When a touch sequence
 * has moved the view, its final UP reaches the base class as a CANCEL, so dragging does not also
 * count as a click.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelnono.hugou.utils.NetworkUtils2;

/**
 * 可拖动的 ImageView
 */
public class FreeView extends AppCompatImageView {
    private Context context;
    private float downX;
    private float downY;
    private int viewWidth;
    private int viewHeight;
    private int maxRight;
    private int maxBottom;
    private boolean dragged = false;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        maxRight = NetworkUtils2.getScreenWidth(context);
        // Bottom limit excludes the status bar, using the system dimen looked up in
        // getStatusBarHeight.
        maxBottom = NetworkUtils2.getScreenHeight(context) - getStatusBarHeight();
    }

    /**
     * 获得状态栏的高度
     */
    public int getStatusBarHeight() {
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(statusBarHeightId);
    }

    /**
     * 返回底部导航栏的高度
     */
    public int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        //1.判断系统是否定义了导航栏配置资源
        boolean show = getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0;
        //2.如果存在，通过资源映射获取高度
        if (show) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            //3.获取具体的高度
            navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        //4.返回值
        return navigationBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is briefly swapped to CANCEL so the base class clears its pressed state
        // without treating the gesture as a click, then put back to UP so the switch below still
        // sees the real action.
        if (dragged && event.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(event);
            event.setAction(MotionEvent.ACTION_UP);
        } else {
            super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point in view coordinates; since layout()
                // moves the view under the finger, each MOVE gives roughly the movement since the
                // last repositioning.
                float mX = event.getX() - downX;
                float mY = event.getY() - downY;
                // Movements of 3 px or less on both axes count as jitter and clear dragged, so
                // whether UP becomes a cancel depends on the last MOVE before it.
                if (Math.abs(mX) > 3 || Math.abs(mY) > 3) {
                    int newLeft = (int) (getLeft() + mX);
                    int newRight = newLeft + viewWidth;
                    int newTop = (int) (getTop() + mY);
                    int newBottom = newTop + viewHeight;
                    //滑动左右限制
                    if (newLeft < 0) {
                        newLeft = 0;
                        newRight = newLeft + viewWidth;
                    } else if (newRight > maxRight) {
                        newRight = maxRight;
                        newLeft = newRight - viewWidth;
                    }
                    //滑动上下限制
                    if (newTop < 0) {
                        newTop = 0;
                        newBottom = newTop + viewHeight;
                    } else if (newBottom > maxBottom) {
                        newBottom = maxBottom;
                        newTop = newBottom - viewHeight;
                    }
                    layout(newLeft, newTop, newRight, newBottom);
                    dragged = true;
                } else {
                    dragged = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
        }
        // Once enabled, every event is consumed, so a parent does not receive the rest of the
        // gesture.
        return true;
    }
}
