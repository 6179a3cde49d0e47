/*
 * Shows the list of group join requests in a NewFriendRecyclerView with a vertical layout. The
 * caller supplies the adapter and toggles the empty-state text.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.GroupUserApplysAdapter;
import com.pelnono.hugou.widget.NewFriendRecyclerView;

public class GroupUserApplysActDelegate extends BaseHeaderListDelegate {

    private TextView mTvNoData;
    private TextView mTvSearchHint;
    private NewFriendRecyclerView mRecyclerView;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_user_applys;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The cast requires the layout's recyclerview id to be a NewFriendRecyclerView.
        mRecyclerView = (NewFriendRecyclerView) get(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvNoData = (TextView) get(R.id.tv_no_data);
    }


    public void setAdapter(GroupUserApplysAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * Hidden with GONE, so the empty text takes no space while requests are listed.
     */
    public void showEmpty(boolean show) {
        mTvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
