/*
 * Supplies the layout and list view id for a cancellation-error list screen built on the
 * refreshable-list base.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class CancellationErrorActDelegate extends BaseRecyclerRefreshListDelegate {
    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_error_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancellation_error;
    }
}
