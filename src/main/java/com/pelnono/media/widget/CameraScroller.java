/*
 * Places its children in one horizontal row so that the child at index mode sits centred, and
 * animates sideways shifts with a Scroller. BottomView sets mode once. For each move, BottomView
 * sets leftIndex and rightIndex, starts mScroller and calls scrollToNext to recolour the tabs.
 * computeScroll then applies the scroll frame by frame. All children must be TextViews, since
 * onLayout and scrollToNext cast them.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnono.media.R;

/**
 * 相机页面视频和照片按钮切换
 */

public class CameraScroller extends ViewGroup {

    private Scroller mScroller;

    /**
     * Length in milliseconds that BottomView passes to startScroll.
     */
    private int duration = 300;
    /**
     * Index of the child that onLayout centres. It must be a valid child index, or getChildAt
     * gives null and the cast or width lookup fails.
     */
    private int mode;

    //滚动过程中的中间目标位置中左边按钮的位置
    private int leftIndex;
    //滚动过程中的中间位置中右边按钮的位置
    private int rightIndex;

    public CameraScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // True while the animation runs. invalidate asks for another frame, so computeScroll runs
        // again until the scroll ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    public int getDuration() {
        return duration;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public Scroller getmScroller() {
        return mScroller;
    }

    /**
     * 把第mode个子view水平居中，其余子view依次向右排列
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: width 600, mode 1, child widths 100, 140 and 120. The width to the left is 100,
        // so child 0 starts at (600 - 140) / 2 - 100 = 130. Child 1 then spans 230 to 370 and is
        // centred.
        int top = 0;//子view的top设定为容器的top
        int left;//代表当前摆放子view的左边距离
        int bottom;//代表当前子view摆放到的底部位置
        int right;//代表当前子view摆放到的右边位置
        final int count = getChildCount();
        int centerIndex = mode;
        int width = 0;//中间子view左侧所有子view的总宽度

        //计算出中间子view左侧所有子view的总宽度
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (i < centerIndex) {
                width += child.getMeasuredWidth();
            }
        }

        //重新设置左边的边距，实现滚动
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i != 0) {
                //left = 上一个子view的right
                left = getChildAt(i - 1).getRight();
            } else {
                left = (getWidth() - getChildAt(centerIndex).getMeasuredWidth()) / 2 - width;
            }
            right = left + view.getMeasuredWidth();
            // Every child fills the container's full height.
            bottom = b - t;
            view.layout(left, top, right, bottom);
        }
        //把子view中的第centerIndex个变为白色
        ((TextView) getChildAt(centerIndex)).setTextColor(getResources().getColor(R.color.color_white_80));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the parent's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the size part of each spec as its own size, so the view fills whatever space it is
        // offered.
        setMeasuredDimension(widthMode, heightMode);
    }

    public final void scrollToNext(int leftIndex, int rightIndex) {
        TextView leftView = (TextView) getChildAt(leftIndex);
        // The null checks turn an out-of-range index into a no-op for that side.
        if (leftView != null) {
            leftView.setTextColor(getResources().getColor(R.color.color_white_50));
        }
        TextView rightView = (TextView) getChildAt(rightIndex);
        if (rightView != null) {
            rightView.setTextColor(getResources().getColor(R.color.color_white_80));
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }
}
