/*
 * A fragment delegate on a plain recycler layout: it uses recycler_view, turns pull off, hides the
 * title, returns 0 as the refresh view id and adds nothing to the base initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class LaunchRequestFragDelegate extends BaseRecyclerRefreshDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initWidget() {
        super.initWidget();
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
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
