/*
 * Gives the refreshable list base its layout, the recycler view id and the refresh wrapper id. All
 * list, refresh and loading behaviour comes from the base class.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class FeaturesListActDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.srl_wrap;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_features_list;
    }
}
