/*
 * Backs the school list screen: it binds the list, the empty-state message and the add button. Its
 * helpers switch between showing the list and showing a message, and set the add button's text and
 * visibility.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class PersonalSchoolActDelegate extends BaseRecyclerRefreshListDelegate {
    RecyclerView mRcyList;
    TextView mTvNoData;
    TextView tvAddText;
    LinearLayout llBtnAdd;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvNoData = (TextView) get(R.id.tv_no_data);
        tvAddText = (TextView) get(R.id.tv_add_text);
        llBtnAdd = (LinearLayout) get(R.id.ll_btn_add);
        mRcyList = (RecyclerView) get(R.id.rcy_list);

    }

    public void setBtnText(String content) {
        tvAddText.setText(content);
    }

    public void setBtnShow(boolean isShow) {
        // A hidden button uses GONE rather than INVISIBLE, so it also gives up its layout space.
        llBtnAdd.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setEmptyText(String content) {
        // Hides the list and shows the message in its place; setEmptyhide does the reverse, so
        // only one of the two is visible at a time.
        mRcyList.setVisibility(View.GONE);
        mTvNoData.setVisibility(View.VISIBLE);
        mTvNoData.setText(content);
    }

    public void setEmptyhide() {
        mRcyList.setVisibility(View.VISIBLE);
        mTvNoData.setVisibility(View.GONE);
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_list;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_school;
    }
}
