/*
 * Supplies the layout and recycler view id for the first complaint step, with pull-to-refresh
 * turned off and 0 returned as the refresh view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

/**
 * 用户投诉第一步
 */
public class ComplaintStep1ActDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_complaint_stepone;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }
}
