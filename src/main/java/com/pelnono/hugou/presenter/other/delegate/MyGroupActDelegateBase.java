/*
 * Sets up a group list screen on top of the recycler-refresh base. It binds an empty-state layout
 * and a search box with a search hint, and adds one header entry for starting a group chat;
 * setGroupEmpty shows or removes the empty-state view.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.widget.ClearEditText;

public class MyGroupActDelegateBase extends BaseRecyclerRefreshListDelegate {

    RelativeLayout mRlEmpty;
    ClearEditText mCetSearch;


    @Override
    public void initWidget() {
        super.initWidget();
        mRlEmpty = get(R.id.rl_empty);
        mCetSearch = get(R.id.edit_search);
        mCetSearch.setHint(R.string.search);

        // Appends one entry built from two string resources to the base class's headEntities list;
        // each further call to initWidget appends another.
        headEntities.add(new HeadEntity(R.string.start_a_group_chat, R.string.tianjia));

    }

    public void setGroupEmpty(boolean bool) {
        // GONE instead of INVISIBLE frees the empty view's space when the list has content.
        mRlEmpty.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_group;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
