/*
 * Names the recycler view and root layout for a refresh-list fragment and supplies 0 as its
 * refresh view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class ToolAppAddHotFragDelegate extends BaseRecyclerRefreshDelegate {

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_too_app_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_tool_app;
    }

}
