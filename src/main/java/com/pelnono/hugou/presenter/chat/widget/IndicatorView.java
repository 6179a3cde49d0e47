/*
 * Row of page-indicator dots. initIndicator builds a fresh set with the first dot selected, and
 * playByStartPointToNext moves the selection by swapping two dots' backgrounds. Sizes are
 * converted from dp once in the constructor: 8 dp dots with 15 dp gaps.
 */
package com.pelnono.hugou.presenter.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.utils.DensityUtils;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout {

    private int size = 8;//小圆点的宽高
    private int pointSize;//一个点的大小
    private int marginLeft;//点与点的间距
    private int marginSize = 15;//点与点的间距大小
    private ArrayList<View> mImageViews;
    private Context mContext;


    public IndicatorView(Context context) {
        this(context,null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorView(Context context , AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.mContext=context;
        pointSize = DensityUtils.dip2px(mContext,size);
        marginLeft= DensityUtils.dip2px(mContext,marginSize);
    }

    /**
     * 初始化指示器
     * @param count
     */
    public void initIndicator(int count){
        // Replacing the list and removing old children lets the indicator be rebuilt for a new
        // page count; a count of 0 leaves it empty.
        mImageViews=new ArrayList<>();
        removeAllViews();

        for (int i = 0; i <count; i++) {
            //设置小圆点
            View point=new View(mContext);

            //设置点的大小
            LayoutParams pointParams=new LayoutParams(pointSize,pointSize);

            //给点之间设置空断
            if(i!=0){
                // Only dots after the first get a left gap, so n dots span n dot widths plus n - 1
                // gaps.
                pointParams.leftMargin=marginLeft;
            }

            point.setLayoutParams(pointParams);

            //第一个默认选中
            if(i==0){//选中
                point.setBackgroundResource(R.drawable.bg_circle_select);
            }else{//未选中
                point.setBackgroundResource(R.drawable.bg_circle_unselect);
            }
            mImageViews.add(point);
            addView(point);
        }
    }

    /***
     * 实现点的滚动，每次只是把选中的点设置改变
     * @param currentPosition 当前的位置
     * @param newPosition 跳转过去的位置
     */
    public void playByStartPointToNext(int currentPosition,int newPosition){
        // Negative or equal positions are both reset to 0. Both positions must be below the count
        // given to initIndicator.
        if(currentPosition<0||newPosition<0||newPosition==currentPosition){
            currentPosition=0;
            newPosition=0;
        }
        //当前选中的点
        View currentPoint=mImageViews.get(currentPosition);
        //跳转过去选中的点
        View newPoint=mImageViews.get(newPosition);

        // Only these two dots change, so this relies on the dot at currentPosition being the
        // selected one; moving from 1 to 2 selects dot 2 and clears dot 1.
        newPoint.setBackgroundResource(R.drawable.bg_circle_select);
        currentPoint.setBackgroundResource(R.drawable.bg_circle_unselect);
    }
}
