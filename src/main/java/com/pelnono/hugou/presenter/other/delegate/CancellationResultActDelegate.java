/*
 * Binds the cancellation result screen and lets the presenter switch it to a variant layout state.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class CancellationResultActDelegate extends BaseHeaderListDelegate {
    private LinearLayout llCancelLogout;
    private LinearLayout llHeadBar;

    @Override
    public void initWidget() {
        super.initWidget();
        llCancelLogout = get(R.id.ll_cancel_logout);
        llHeadBar = get(R.id.ll_head_bar);
    }

    /**
     * Removes the cancel-logout block from the layout and shows the head bar instead; initWidget
     * must have bound both views first.
     */
    public void setCancelltionDeputy() {
        llCancelLogout.setVisibility(View.GONE);
        llHeadBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancellation_result;
    }
}
