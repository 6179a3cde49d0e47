/*
 * Configures the address search screen on the shared refresh-list base, with recycler_view as the
 * list, 0 as the refresh view id and no pull. initWidget puts a 10dp transparent gap between rows
 * and opens the soft keyboard on the search field right away. Callers attach a TextWatcher and
 * test for empty input through the two public methods.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.widget.ClearEditText;
import com.pelnono.thirdlib.recyclerview.divider.RecycleViewDivider;

public class SearchAddressActDelegate extends BaseRecyclerRefreshListDelegate {

    private ClearEditText mEtSearch;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search_address;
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

    @Override
    public void initWidget() {
        super.initWidget();

        mEtSearch = (ClearEditText) get(R.id.et_map_search_address);

        showLeft();

        // The divider is transparent, so it only adds spacing. dip2px converts the 10dp to pixels
        // for the screen density.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtils.dip2px(getActivity(), 10.0F), ContextCompat.getColor(getActivity(), R.color.transparent));
        recyclerView.addItemDecoration(divider);

        AppContextHolder.getInstance().showSoftKeyboard(getActivity(),mEtSearch);
    }

    public void addTextChangedListener(TextWatcher watcher){
        mEtSearch.addTextChangedListener(watcher);
    }

    public boolean isEmptyInputText(){
        // ObjectUtils.isEmpty on a String checks only its length, so text made only of spaces
        // counts as not empty.
        return ObjectUtils.isEmpty(mEtSearch.getText().toString());
    }
}
