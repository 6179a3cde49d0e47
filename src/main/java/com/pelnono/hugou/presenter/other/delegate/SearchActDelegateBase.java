/*
 * Sets up the search screen: a vertical list with a custom divider, a search field with a hint,
 * and an empty-result view. Callers supply the adapter through setAdapter and toggle the empty
 * view through setRlNone. showKeyBoard asks AppContextHolder to show the soft keyboard for the
 * search field.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.SearchAdapter;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.widget.ClearEditText;
import com.pelnono.hugou.widget.RecyclerViewNoBugLinearLayoutManager;

public class SearchActDelegateBase extends BaseHeaderListDelegate {
    private ClearEditText editSearch;
    private RecyclerView lvSearch;
    private RelativeLayout llNone;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        lvSearch =  get(R.id.lv_search);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // Context.getDrawable(int) requires API level 21 or higher.
        itemDecoration.setDrawable(getActivity().getDrawable(R.drawable.custom_divider));
        lvSearch.addItemDecoration(itemDecoration);
        lvSearch.setLayoutManager(linearLayoutManager);

        editSearch = get(R.id.edit_search);
        editSearch.setHint(R.string.search);


        llNone = get(R.id.ll_none);
    }

    public void showKeyBoard(){
        AppContextHolder.getInstance().showSoftKeyboard(getActivity() ,editSearch );
    }
    public void setRlNone(boolean none) {
        setViewGoneOrVisible(llNone ,none);
    }

    /**
     * lvSearch is assigned in initWidget, so both this method and getLvSearch need initWidget to
     * have run first.
     */
    public void setAdapter(SearchAdapter adapter) {
        lvSearch.setAdapter(adapter);
    }

    public RecyclerView getLvSearch(){
        return lvSearch;
    }
}
