/*
 * Binds the cancellation service screen and lets the presenter switch it to a variant layout
 * state.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class CancellationServiceActDelegate extends BaseHeaderListDelegate {
    private TextView tvBottomBtnLogout;
    private LinearLayout llHeadBar;

    @Override
    public void initWidget() {
        super.initWidget();
        tvBottomBtnLogout = get(R.id.tv_bottom_btn_logout);
        llHeadBar = get(R.id.ll_head_bar);
    }

    /**
     * Shows the head bar and removes the logout button from the layout; initWidget must have bound
     * both views first.
     */
    public void setCancelltionDeputy() {
        llHeadBar.setVisibility(View.VISIBLE);
        tvBottomBtnLogout.setVisibility(View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancellation_service;
    }
}
