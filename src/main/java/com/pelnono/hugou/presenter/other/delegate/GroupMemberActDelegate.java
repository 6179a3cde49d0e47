/*
 * Sets up the member list screen: a vertical list with a search field, and a transparent one-dp
 * gap between rows. The caller supplies the adapter and can stack more decorations.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.GroupMemberAdapter;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.thirdlib.recyclerview.divider.RecycleViewDivider;

public class GroupMemberActDelegate extends BaseHeaderListDelegate {

    private EditText mEditSearch;
    private RecyclerView mRecyclerview;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both lookups are cast, so the layout must hold a RecyclerView and an EditText under
        // these ids.
        mRecyclerview = (RecyclerView) get(R.id.recyclerview);
        mEditSearch = (EditText) get(R.id.edit_search);
        mEditSearch.setHint("搜索");
        // The divider is transparent, so it only adds one dp of space between rows, converted to
        // pixels for the screen density.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(getActivity(), 1f),
                ContextCompat.getColor(getActivity(), R.color.transparent));
        mRecyclerview.addItemDecoration(divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
    }

    public void setAdapter(GroupMemberAdapter adapter) {
        mRecyclerview.setAdapter(adapter);
    }
    /**
     * Adds to the divider set in initWidget instead of replacing it.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerview.addItemDecoration(itemDecoration);
    }
}
