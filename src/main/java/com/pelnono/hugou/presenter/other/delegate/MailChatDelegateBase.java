/*
 * Provides the layout and the recycler and refresh view ids for a chat screen. All list and
 * refresh handling is left to the base class.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class MailChatDelegateBase extends BaseRecyclerRefreshDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chat2;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.refresh_view;
    }
}
