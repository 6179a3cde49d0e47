/*
 * Backs the card-preview search screen: it sets the name-search hint on the search field and holds
 * the current query for the presenter, with results in the rcy_list recycler.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class UserCardPreviewSearchActDelegate extends BaseRecyclerRefreshListDelegate {
    private EditText editSearch;
    /**
     * Starts empty and changes only through the setter; it is not synced with the EditText here.
     */
    private String searchContent = "";

    @Override
    public void initWidget() {
        super.initWidget();
        editSearch = get(R.id.edit_search);
        editSearch.setHint(R.string.search_by_name);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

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
        return R.layout.activity_user_card_preview_search;
    }
}
