/*
 * Applies touch gestures to the layout's own view transform once setCanTouch(true) is called. One
 * finger shifts the pivot of a zoomed-in view, and two fingers pinch-scale it between 1x and 5x
 * and, when setCanRotation(true) is set, also rotate it. onTouchEvent records the gesture kind and
 * starting values on down events, and moveEvent applies each move against them and then refreshes
 * them. The two methods share moveType, actionX/actionY, spacing, degree, scale and rotation. The
 * layout also asks its parent not to intercept touches, so a scrolling container does not take the
 * gesture.
 */
package com.pelnono.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.yh.app_core.log.Logger;

/**
 * 功能描述: 缩放View
 */
public class ZoomView extends RelativeLayout {

    /**
     * 1 while one finger drags, 2 during a pinch, and 0 when moveEvent should ignore moves.
     */
    private int moveType; // 移动的类型
    /**
     * spacing and degree are baselines captured at ACTION_POINTER_DOWN, compared against in
     * later moves and refreshed after each move.
     */
    private float spacing; // 两点之间的距离
    private float degree;  // 图片旋转的角度
    private static final float MIN_ZOOM = 1.0f; // 图片最小缩放比例
    private static final float MAX_ZOOM = 5.0f; // 图片最大缩放比例
    private float rotation; // 图片的旋转角度
    /**
     * Kept across gestures, so each new pinch starts from the scale the last one left.
     */
    private float scale = 1.0f; // 图片的缩放值
    private float translationX;
    private float translationY;
    private boolean isCanRotation = false;
    private boolean isCanTouch = false;
    /**
     * Last raw screen position of the dragging finger; each move uses the delta since the previous
     * event.
     */
    private float actionX;
    private float actionY;


    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }

    /**
     * 计算2点之间距离
     *
     * @param event 获取触摸事件
     * @return float
     */
    private float getSpacing(MotionEvent event) {
        // Needs at least two pointers down, since indices 0 and 1 are read; points (0,0) and
        // (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算2点之间旋转的角度
     *
     * @param event 获取触摸事件
     * @return float
     */
    private float getDegree(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        // atan2 gives -180 to 180 degrees: pointer 0 at (10,0) and pointer 1 at (0,0) give 0, and
        // moving pointer 0 to (0,10) gives 90.
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //通知父控件，你不要拦截 让我处理
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, all zoom handling is skipped and only the default handling runs.
        if (!isCanTouch) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                actionX = event.getRawX(); //获得X轴坐标
                actionY = event.getRawY(); //获得Y轴坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动时缩放 或者是 移动
                moveEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                // 计算2点的距离
                spacing = getSpacing(event);
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, and the remaining finger does not drag,
                // since moveType returns to 1 only on a fresh ACTION_DOWN.
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
        }
        // Because the view is clickable, the default handler consumes the gesture, so later MOVE
        // and UP events keep arriving.
        return super.onTouchEvent(event);
    }

    /**
     * 移动时进行缩放 或者是 移动
     *
     * @param event 获取触摸事件
     */
    private void moveEvent(MotionEvent event) {
        if (moveType == 1) {
            translationX += (event.getRawX() - actionX);
            translationY += (event.getRawY() - actionY);
            // At scale 1 a drag only updates the last position and the pivot stays put.
            if (getScaleX() > 1) { // 证明此时图像被放大了,可拖动
                float translationX = event.getRawX() - actionX; // translationX 为负数的时候向左移动,为正数的时候向右移动
                float translationY = event.getRawY() - actionY; // translationY 为负数的时候向上移动,为正数的时候向下移动
                // The pivot moves opposite to the finger: dragging right by 20 px lowers pivotX by
                // 20, which shifts the enlarged content right.
                setSelfPivot(-translationX, -translationY);
                Logger.log("Translation", "此时为滑动");
            }
            actionX = event.getRawX();
            actionY = event.getRawY();
        } else if (moveType == 2) {
            float spaces = getSpacing(event);
            // Scale follows the ratio of new to previous finger spacing: scale 1, spacing 100 and
            // new spacing 150 give 1.5, and 150 becomes the next baseline.
            scale = scale * spaces / spacing;
            spacing = spaces;
            if (scale > MAX_ZOOM) {
                scale = MAX_ZOOM;
            } else if (scale < MIN_ZOOM) {
                scale = MIN_ZOOM;
            }
            Logger.log("Translation", "scale:" + scale + ",width:" + (getWidth() * scale) + "  ,height:" + (getHeight() * scale));
            this.setScaleX(scale);
            this.setScaleY(scale);
            if (isCanRotation) {
                // 旋转
                float currentDegree = getDegree(event);
                // degree is refreshed only here, so with rotation off it keeps the value taken at
                // ACTION_POINTER_DOWN.
                rotation += currentDegree - degree;
                degree = currentDegree;
                // Wraps by one full turn, e.g. 365 becomes 5 and -370 becomes -10.
                if (rotation > 360) {
                    rotation -= 360;
                }
                if (rotation < -360) {
                    rotation += 360;
                }
                this.setRotation(rotation);
            }
        }
    }

    /**
     * 根据原Pivot的位置 和 滑动的方向 来确定新Pivot的位置
     *
     * @param translateX X方向的偏移
     * @param translateY Y方向的偏移
     */
    private void setSelfPivot(float translateX, float translateY) {
        // For example, with width 200, pivotX 190 plus 30 gives 220, which the lower-right branch
        // clamps to 200.
        float pivotX = getPivotX() + translateX;
        float pivotY = getPivotY() + translateY;
        // Pivot is held inside the view: 0..width horizontally and 0..height vertically. A
        // coordinate exactly 0 counts as inside the lower bound on that axis.
        if (pivotX < 0 && pivotY < 0) { //左上
            pivotX = 0;
            pivotY = 0;
        } else if (pivotX >= 0 && pivotY < 0) { //右上
            if (pivotX > getWidth()) {
                pivotX = getWidth();
            }
            pivotY = 0;
        } else if (pivotX < 0 && pivotY >= 0) { //左下
            if (pivotY > getHeight()) {
                pivotY = getHeight();
            }
            pivotX = 0;
        } else { //右下
            if (pivotX > getWidth()) {
                pivotX = getWidth();
            }
            if (pivotY > getHeight()) {
                pivotY = getHeight();
            }
        }
        setPivot(pivotX, pivotY);
    }


    public void setPivot(float x, float y) {
        this.setPivotX(x);
        this.setPivotY(y);
    }

    public void setCanRotation(boolean canRotation) {
        isCanRotation = canRotation;
    }

    /**
     * Checked at the top of onTouchEvent; it is false by default, so gestures are ignored until
     * enabled.
     */
    public void setCanTouch(boolean canTouch) {
        isCanTouch = canTouch;
    }
}
