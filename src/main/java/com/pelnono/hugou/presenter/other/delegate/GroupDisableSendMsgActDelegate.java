/*
 * Provides the layout and recycler view id for the disable-send-message screen; getRefreshViewId
 * returns 0 instead of a view id.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class GroupDisableSendMsgActDelegate extends BaseRecyclerRefreshListDelegate {
    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_disable_send_msg;
    }
}
