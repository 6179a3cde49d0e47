/*
 * Sets up a pull-to-refresh list for the resumes layout. The base class works with recyclerView
 * and refreshView using the ids returned here. initWidget adds a 3 dp divider in the window
 * background colour, calls c on refreshView and sets refresh model 0. complete calls d(0) and e(0)
 * on refreshView and skips them when it is null.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;
import com.pelnono.thirdlib.recyclerview.divider.RecycleViewDivider;
import com.pelnono.hugou.utils.DensityUtils;

public class ResumesDelegate extends BaseRecyclerRefreshDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_resumes;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // The divider thickness is converted from 3 dp to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtils.dip2px(getActivity(),3), ContextCompat.getColor(getActivity(), R.color.color_window_bg)));

        refreshView.c(10);
        refreshView.c(0.1f);

        setRefreshModel(0);
    }

    @Override
    public int getRefreshViewId() {
        return R.id.srl_wrap;
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void complete() {
        if(refreshView!=null){
            refreshView.d(0);
            refreshView.e(0);
        }
    }
}
