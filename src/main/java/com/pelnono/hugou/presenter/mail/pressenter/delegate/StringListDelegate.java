/*
 * View delegate behind StringListFragment that inflates fragment_string_list and finds its
 * RecyclerView. getDataContainer returns null until initWidget runs, and the fragment sets the
 * adapter and layout manager itself.
 */
package com.pelnono.hugou.presenter.mail.pressenter.delegate;

import android.support.v7.widget.RecyclerView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class StringListDelegate extends BaseHeaderDelegate {

    protected RecyclerView dataContainer;

    public RecyclerView getDataContainer() {
        return dataContainer;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        dataContainer = get(R.id.dataContainer);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_string_list;
    }
}
