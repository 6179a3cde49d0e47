/*
 * Delegate that binds and drives the shared top header: back text, title, right text and image, a
 * second right image, and three badges. initWidget looks up these views only when isShowTitle
 * returns true. Otherwise every field stays null, and only the two setBackText overloads check for
 * that. Counts shown in badges above 99 appear as "99+".
 */
package com.pelnono.hugou.presenter.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;

/**
 * <p> 类的描述信息：提供标题栏的AppDelegate </p>
 *
 * @see BaseAppDelegate
 */

public abstract class BaseHeaderDelegate extends BaseAppDelegate {

    protected TextView mTvBaseHeadBack;// 返回键
    protected TextView mTvtitle;        // 标题
    protected TextView mTvRight;        // 右边文字
    protected ImageView mIvRight;       // 右边图片
    private ImageView mIvRightTwo;     // 右边第二张图片
    private TextView mtvTopBarNum;      // 顶部小圆点数目
    protected TextView mtvTopBarTip;    //顶部角标
    private TextView mtvChatNum;        //顶部聊天数量

    @Override
    public void initWidget() {
        // 先把widgets 初始化，在进行赋值操作
        super.initWidget();
        // super runs first so the base widgets exist; returning here leaves all header fields
        // null.
        if (!isShowTitle()) return;
        // 头部的控件
        mTvBaseHeadBack = get(R.id.tv_base_head_back);//左边的返回键
        mTvtitle = get(R.id.tv_title);// 中间的标题
        mTvRight = get(R.id.tv_head_right);// 右边的文本框
        mIvRight = get(R.id.iv_head_right);// 右边的图片
        mIvRightTwo = get(R.id.iv_head_right_two);// 右边的第二张图片
        mtvTopBarNum = get(R.id.tv_top_bar_num);//顶部角标，未读消息数
        mtvTopBarTip = get(R.id.tv_top_bar_tip);// 顶部未读提示
        mtvChatNum = get(R.id.tv_chat_num); //顶部消息未读数量
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    /**
     * Makes the back view visible and sets the title text; the int overloads turn a resource id
     * into a string through the activity.
     */
    public void showLeftAndTitle(String title) {
        showLeft();
        mTvtitle.setText(title);
    }

    /**
     * Both setBackText overloads are null-safe, so they can be called even when the title is off.
     */
    public void setBackText(int rstText) {
        if (mTvBaseHeadBack != null) {
            mTvBaseHeadBack.setText(rstText);
        }
    }

    public void setBackText(String rstText) {
        if (mTvBaseHeadBack != null) {
            mTvBaseHeadBack.setText(rstText);
        }
    }

    public void setTitle(String title) {
        mTvtitle.setText(title);
    }

    public void setTitle(int titleRstId) {
        mTvtitle.setText(getActivity().getString(titleRstId));
    }

    public void showLeftAndTitle(@StringRes int titleRstId) {
        showLeftAndTitle(getActivity().getString(titleRstId));
    }

    /**
     * 右边是一个文本框
     *
     * @param title
     * @param rightTitle
     */
    public void showLeftAndTitleAndRightTv(int title, int rightTitle) {
        showLeftAndTitle(title);
        setRightText(rightTitle);
    }

    /**
     * 右边是一个图片控件
     *
     * @param title
     * @param picRes
     */
    public void showLeftAndTitleAndRightPic(int title, int picRes) {
        showLeftAndTitle(title);
        setRightPic(picRes);
    }

    /**
     * Turns the resource into a string and passes it to the String overload, which also shows the
     * view.
     */
    public void setRightText(@StringRes int resId) {
        setRightText(getActivity().getString(resId));
    }

    public void setRightPic(@DrawableRes int picRes) {
        mIvRight.setImageResource(picRes);
        mIvRight.setVisibility(View.VISIBLE);
    }

    public void setRightTwoPic(@DrawableRes int picRes) {
        mIvRightTwo.setImageResource(picRes);
        mIvRightTwo.setVisibility(View.VISIBLE);
    }

    public void setShowRightTwoPic(boolean isShow) {
        mIvRightTwo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String rightStr) {
        mTvRight.setText(rightStr);
        mTvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the text only; unlike setRightText, the visibility is left as it is.
     */
    public void setRightText1(String rightStr) {
        mTvRight.setText(rightStr);
    }

    public void hideRightTv() {
        mTvRight.setVisibility(View.GONE);
    }

    public void hideRightPic() {
        mIvRight.setVisibility(View.GONE);
    }

    public void showLeft() {
        mTvBaseHeadBack.setVisibility(View.VISIBLE);
    }

    /**
     * Returns NetworkUtils.isConnected() directly.
     */
    public boolean havaNet() {
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        return true;
    }

    public void finish() {
        getActivity().finish();
    }

    /**
     * 设置新消息的数量
     *
     * @param size
     */
    public void setUnredNum(int size) {
        // A size of 0 or less hides the badge; 42 shows "42" and 150 shows "99+".
        mtvTopBarNum.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        String num = size > 99 ? "99+" : String.valueOf(size);
        mtvTopBarNum.setText(num);
    }

    /**
     * 设置未读提示
     *
     * @param size 未读个数
     */
    public void setUnreadTip(int size) {
        // Only shows or hides the tip; the count itself is never displayed.
        mtvTopBarTip.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置消息未读数量
     *
     * @param size 个数
     */
    public void setChatUnreadTip(int size) {
        mtvChatNum.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        String num = size > 99 ? "99+" : String.valueOf(size);
        // The capped number is formatted into home_chat_num, so 120 shows the message with "99+".
        String tip = getActivity().getString(R.string.home_chat_num, num);
        mtvChatNum.setText(tip);
    }

    public void setTvRigthClickable(boolean clickable) {
        // Both branches set clickability; only the color differs, with color_white_30 marking the
        // disabled state.
        if (clickable) {
            mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
            mTvRight.setClickable(clickable);
        } else {
            mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white_30));
            mTvRight.setClickable(clickable);
        }
    }

    public void setTvRigthHide() {
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * The selected state is kept on the view itself, so it survives text and visibility changes.
     */
    public boolean isTvRigthSelect() {
        return mTvRight.isSelected();
    }

    public void setTvRigthSelect(boolean isSelect) {
        mTvRight.setSelected(isSelect);
    }

    /**
     * 设置右边图片是否显示
     *
     * @param isVisible 是否显示
     */
    public void setIvRightVisible(boolean isVisible) {
        mIvRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
