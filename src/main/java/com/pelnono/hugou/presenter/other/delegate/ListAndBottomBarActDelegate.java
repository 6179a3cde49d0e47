/*
 * Sets up a list screen with a bottom button. initWidget binds the recycler and button views, and
 * setters change the button's text, background colour and visibility. Two methods append fixed
 * entries to the inherited headEntities menu list. The setters use fields filled in initWidget, so
 * they must run after it.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class ListAndBottomBarActDelegate extends BaseRecyclerRefreshListDelegate {
    private LinearLayout mLlBottomBtn;
    private TextView mTvBottomBtnText;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_list_and_bottom_bar;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mLlBottomBtn = get(R.id.ll_bottom_btn);
        mTvBottomBtnText = get(R.id.tv_bottom_btn_text);
    }

    public void setBtnText(int resId) {
        mTvBottomBtnText.setText(resId);
    }

    /**
     * colorId goes straight to setBackgroundColor, so it must be a resolved colour value, not a
     * colour resource id. Any earlier background drawable is dropped first.
     */
    public void setBtnBg(int colorId) {
        mLlBottomBtn.setBackground(null);
        mLlBottomBtn.setBackgroundColor(colorId);
    }

    public void setBottomBtnShow(boolean isShow) {
        mLlBottomBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setMyDeputyRightMenu() {
        // Entries are appended, not replaced, so calling this twice lists each item twice.
        headEntities.add(new HeadEntity(R.string.settings_account, R.string.iconfont_management));
        headEntities.add(new HeadEntity(R.string.relation_account, R.string.iconfont_link));
    }

    public void setEnterpriseRightMenu() {
        headEntities.add(new HeadEntity(R.string.enterprise_create, R.string.iconfont_organization));
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
