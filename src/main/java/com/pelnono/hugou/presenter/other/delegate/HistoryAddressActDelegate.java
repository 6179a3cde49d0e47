/*
 * Binds the views of a history-address screen on top of a recycler list delegate. initWidget looks
 * up the title, address, address-detail and location views and calls showLeft, after which the
 * setters below update those views. The list uses the recycler_view id, turns pull off and returns
 * 0 as its refresh view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

/**
 * 历史地址选择
 */
public class HistoryAddressActDelegate extends BaseRecyclerRefreshListDelegate {

    private TextView mTvTitleName;
    private TextView mTvAddress;
    private TextView mTvAddressDetaill;
    private LinearLayout mRlLocation;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_history_addresss;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mRlLocation = get(R.id.ll_location);
        mTvTitleName = get(R.id.tv_title_name);
        mTvAddress = get(R.id.tv_address);
        mTvAddressDetaill = get(R.id.tv_address_detaill);

        showLeft();
    }

    public void setAddress(String address) {
        mTvAddress.setText(address);
    }

    public void setAddressDetaill(String addressDetaill) {
        mTvAddressDetaill.setText(addressDetaill);
        // Showing the detail line makes it visible again after setAddressDetaillGone has hidden
        // it.
        mTvAddressDetaill.setVisibility(View.VISIBLE);
    }

    public void setAddressDetaillGone() {
        // The text is cleared as well, so no old detail stays in the hidden view.
        mTvAddressDetaill.setText("");
        mTvAddressDetaill.setVisibility(View.GONE);
    }

    public void showHistoryView(boolean isHistory) {
        setViewGoneOrVisible(isHistory,R.id.ll_history_container);
    }

    public void setLocationHide() {
        mRlLocation.setVisibility(View.GONE);
    }

    public void setTitleName(int resId) {
        mTvTitleName.setText(resId);
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
