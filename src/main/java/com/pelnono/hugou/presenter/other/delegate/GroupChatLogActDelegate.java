/*
 * Shows a group chat log in the refreshable list base, with pull-to-refresh and load-more both
 * turned off, and can jump to the newest entry.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class GroupChatLogActDelegate extends BaseRecyclerRefreshListDelegate {
    @Override
    public void initWidget() {
        super.initWidget();
        setRefreshModel(3);
        setCanLoadMore(false);
        setCanRefresh(false);
    }
    public void smoothTo(){
        // Jumps to the last item without animation. The adapter must be set and non-empty, since
        // an empty list gives position -1.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);
    }
    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.refresh_view;
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_chat_log;
    }
}
