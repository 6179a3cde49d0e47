/*
 * Binds a log list screen. The base class handles the recycler and its refresh wrapper through the
 * ids returned here. initWidget also looks up a spinner and a search field, which callers fetch
 * through the two getters.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.EditText;
import android.widget.Spinner;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class LogListDelegate extends BaseRecyclerRefreshDelegate {

    private Spinner spinner;
    private EditText editText;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_log_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        spinner = get(R.id.log_list_spinner);
        editText = get(R.id.log_list_search);
    }

    public EditText getSearch() {
        return editText;
    }

    /**
     * Returns null if called before initWidget.
     */
    public Spinner getSpainer() {
        return spinner;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.srl_wrap;
    }
}
