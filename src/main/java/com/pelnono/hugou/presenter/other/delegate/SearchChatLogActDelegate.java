/*
 * Configures the chat-log search list with no pull and 0 as the refresh view id. It toggles the
 * search tip and the search field through the inherited setViewGoneOrVisible(boolean, id) helper.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class SearchChatLogActDelegate extends BaseRecyclerRefreshListDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search_chat_log;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }


    /**
     * The flag is passed to the helper unchanged for the tv_search_tip view.
     */
    public void setIsExitstData(boolean isExitData) {
        setViewGoneOrVisible(isExitData, R.id.tv_search_tip);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setViewGoneOrVisible(true, R.id.edit_search);
    }
}
