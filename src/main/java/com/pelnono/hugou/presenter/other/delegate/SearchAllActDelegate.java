/*
 * Gives the refresh-list base the search-all layout and list id with 0 as the refresh view id, and
 * sets the list type to (2, 5) when initValue runs.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class SearchAllActDelegate  extends BaseRecyclerRefreshListDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_search_tool_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initValue() {
        super.initValue();
        setListType(2, 5);
    }
}
