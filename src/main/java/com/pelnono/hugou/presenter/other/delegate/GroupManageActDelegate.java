/*
 * Sets up the group-management screen on a refreshable list: the title, the recycler id, and one
 * row whose visibility the caller toggles.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class GroupManageActDelegate extends BaseRecyclerRefreshDelegate {

    private LinearLayout llBtnUptype;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_manage;
    }

    /**
     * Returns 0 instead of a view id for the refresh view.
     */
    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.group_manager_label);
        llBtnUptype = get(R.id.ll_btn_upType);
    }
    /**
     * Hidden with GONE, so the row takes no space when it is not shown.
     */
    public void setUpTypeShow(boolean show) {
        llBtnUptype.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_jurisdiction;
    }
}
