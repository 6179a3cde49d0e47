/*
 * Gives the base refresh-list screen its layout and recycler id, and returns 0 for the refresh
 * view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class GroupManagerJurisdictionActDelegate extends BaseRecyclerRefreshListDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_manager_jurisdiction;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_jurisdiction;
    }
}
