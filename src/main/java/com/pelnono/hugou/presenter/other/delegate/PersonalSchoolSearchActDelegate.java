/*
 * Configures the school search screen for the shared recycler-list base: it supplies the layout,
 * the list's view id, and 0 as the refresh view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class PersonalSchoolSearchActDelegate extends BaseRecyclerRefreshListDelegate {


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
        return R.layout.activity_personal_school_search;
    }
}
