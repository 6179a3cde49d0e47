/*
 * Supplies resource ids to the refreshable list base: layout_recyclerview as the root layout,
 * recycler_view as the list inside it, and 0 as the refresh view id.
 */
package com.pelnono.hugou.presenter.common.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class CommonListDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_recyclerview;
    }
}
