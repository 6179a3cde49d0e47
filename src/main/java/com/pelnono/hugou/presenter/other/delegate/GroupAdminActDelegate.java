/*
 * Holds a vertical list of group administrators. initWidget gives the recycler view a vertical
 * LinearLayoutManager, and the caller then passes the GroupAdminAdapter to setAdapter, which must
 * come after initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.GroupAdminAdapter;

public class GroupAdminActDelegate extends BaseHeaderListDelegate {
    private RecyclerView mRecyclerview;

    @Override
    public void initWidget() {
        super.initWidget();
        mRecyclerview = get(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
    }

    public void setAdapter(GroupAdminAdapter adapter) {
        // Replaces any adapter set earlier on the list.
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_admin;
    }
}
