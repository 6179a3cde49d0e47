/*
 * Lays children out left to right and wraps to a new row when the next child would exceed the
 * width, with verticalSpacing added between rows. onMeasure and onLayout run the same wrap test,
 * padding plus each child's measured width and horizontal margins, so rows match when the laid-out
 * width equals the measured width. onMeasure only works out the height; onLayout places each child
 * and records the number of children in each row in lineChildCounts. The generateLayoutParams
 * overrides make children carry MarginLayoutParams, so their margins are counted in both passes.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.hugou.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private int verticalSpacing = 0;

    private Context context = null;
    List<View> views = new ArrayList<>();
    // 每一行中子 view 的个数
    List<Integer> lineChildCounts = new ArrayList<>();
    private int availableWidth;

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取自定义属性，通过TypeArray类
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // The vertical gap between rows is read from the FlowLayout styleable by index, defaulting
        // to 0 px when the attribute is absent.
        verticalSpacing = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 测量 measure，遍历每一个 view 的时候
     * 1. 首先计算当前遍历到的 view 是否可以放到 当前行
     * 2. 如果当前行已经不足在放下当前的 view，则另起一行进行存放
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realAvailableLeftSpace = getPaddingLeft();
        int realAvailableRightSpace = getPaddingRight();
        int lineTop = getPaddingTop();
        int realAvailableBottomSpace = getPaddingBottom();
        // Row widths start from this left-plus-right padding, so the wrap test below compares the
        // padded width against the full spec size.
        int realAvailableTotalHorizontalSpace = realAvailableLeftSpace + realAvailableRightSpace;

        //父控件推荐的宽高，以及测量规则
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthUsed, childHeightUsed;
        int lineWidth = realAvailableTotalHorizontalSpace;
        int lineHeight = 0;
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            // 如果当前 childView 是 margin 类型的 view，则进行处理；否则 进行普通的 measure
            LayoutParams childViewLayoutParams = childView.getLayoutParams();
            if (childViewLayoutParams instanceof MarginLayoutParams) {
                // 测量孩子
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, lineTop);
                MarginLayoutParams childViewMarginLayoutParams = (MarginLayoutParams) childViewLayoutParams;
                childWidthUsed = childViewMarginLayoutParams.leftMargin + childViewMarginLayoutParams.rightMargin; // 为孩子的宽度增加leftMargin和rightMargin
                childHeightUsed = childViewMarginLayoutParams.topMargin + childViewMarginLayoutParams.bottomMargin; // 为孩子的高度增加topMargin和bottomMargin
            } else {
                // 测量孩子
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                childWidthUsed = 0;
                childHeightUsed = 0;
            }
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            int childTotalWidth = measuredWidth + childWidthUsed;
            int childTotalHeight = measuredHeight + childHeightUsed;
            // 如果测量出当前 item 的宽度已经超过了最大可用宽度，则另起一行 存放
            if (lineWidth + childTotalWidth > sizeWidth) {
                lineWidth = realAvailableTotalHorizontalSpace;
                lineTop += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, childTotalHeight);
            lineWidth += childTotalWidth;
        }
        // 宽度使用父元素给出的尺寸；高度非 EXACTLY 时按各行累计高度计算
        setMeasuredDimension(sizeWidth, modeHeight != MeasureSpec.EXACTLY ? lineTop + lineHeight + realAvailableBottomSpace : sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //摆放孩子
        int paddingLeft = getPaddingLeft();    //本控件内边距
        int paddingRight = getPaddingRight();
        int currentTop = getPaddingTop();

        int width = r - l;
        // 除去左右内边距后的可用宽度
        this.availableWidth = width - paddingLeft - paddingRight;
        int horizontalPadding = paddingRight + paddingLeft;
        // Counts are rebuilt on every layout pass, so the list only ever describes the latest
        // arrangement.
        lineChildCounts.clear();

        int currentLeft = paddingLeft;
        // useWidth 包含了左右2个padding值余量
        int useWidth = horizontalPadding;
        int childCount = 0, lineHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int childViewMeasuredWidth = childView.getMeasuredWidth();
            int childViewMeasuredheight = childView.getMeasuredHeight();
            int cLeft, cTop, cRight, cBottom, childWidthUsed, childHeightUsed;
            LayoutParams childViewLayoutParams = childView.getLayoutParams();
            boolean hasMargins = childViewLayoutParams instanceof MarginLayoutParams;
            if (hasMargins) {
                MarginLayoutParams childViewMarginLayoutParams = (MarginLayoutParams) childViewLayoutParams;
                childWidthUsed = childViewMarginLayoutParams.leftMargin + childViewMarginLayoutParams.rightMargin;    //为孩子的宽度增加leftMargin和rightMargin
                childHeightUsed = childViewMarginLayoutParams.topMargin + childViewMarginLayoutParams.bottomMargin;    //为孩子的高度增加topMargin和BottomMargin
                // Margins offset the child inside the slot it takes: the slot begins at
                // currentLeft/currentTop and the visible bounds start after the left and top
                // margins.
                cLeft = currentLeft + childViewMarginLayoutParams.leftMargin;
                cTop = currentTop + childViewMarginLayoutParams.topMargin;
                cRight = currentLeft + childViewMarginLayoutParams.leftMargin + childViewMeasuredWidth;
                cBottom = currentTop + childViewMarginLayoutParams.topMargin + childViewMeasuredheight;
            } else {
                cLeft = currentLeft;
                cTop = currentTop;
                cRight = currentLeft + childViewMeasuredWidth;
                cBottom = currentTop + childViewMeasuredheight;
                childWidthUsed = 0;
                childHeightUsed = 0;
            }
            int realWidthUsed = childViewMeasuredWidth + childWidthUsed;
            int realHeightUsed = childViewMeasuredheight + childHeightUsed;
            // 当前行放不下时换行
            if (useWidth + realWidthUsed > width) {
                // 保存每行中的 childCount
                lineChildCounts.add(childCount);
                // 设置下一行的 top
                currentTop = currentTop + (lineHeight + verticalSpacing);
                currentLeft = paddingLeft;
                useWidth = horizontalPadding;
                // 重置 每一行中的 行 childCount
                childCount = 0;
                lineHeight = 0;
                // After a wrap the bounds worked out above belonged to the old row, so they are
                // computed again from paddingLeft and the new currentTop.
                if (hasMargins) {
                    MarginLayoutParams childViewMarginLayoutParams = (MarginLayoutParams) childViewLayoutParams;
                    cLeft = paddingLeft + childViewMarginLayoutParams.leftMargin;
                    cTop = currentTop + childViewMarginLayoutParams.topMargin;
                    cRight = paddingLeft + childViewMarginLayoutParams.leftMargin + childViewMeasuredWidth;
                    cBottom = currentTop + childViewMarginLayoutParams.topMargin + childViewMeasuredheight;
                } else {
                    cLeft = paddingLeft;
                    cTop = currentTop;
                    cRight = paddingLeft + childViewMeasuredWidth;
                    cBottom = currentTop + childViewMeasuredheight;
                }
            }
            childView.layout(cLeft, cTop, cRight, cBottom);
            childCount++;
            // Row height is the tallest margin-inclusive child, which sets how far the next row
            // moves down.
            lineHeight = Math.max(realHeightUsed, lineHeight);
            useWidth += realWidthUsed;
            currentLeft += realWidthUsed;
        }
        // The last row never hits the wrap branch, so its count is added after the loop; the list
        // therefore has one entry per row.
        lineChildCounts.add(childCount);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Wrapping the params in MarginLayoutParams keeps margins available for the instanceof
        // checks in onMeasure and onLayout.
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Creating MarginLayoutParams from XML attributes means layout_margin values declared on
        // children are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }
}
