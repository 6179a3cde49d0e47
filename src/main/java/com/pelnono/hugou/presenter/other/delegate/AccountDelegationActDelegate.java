/*
 * Drives the delegation screen on the recycler list base: initWidget caches the delegate name
 * label and the box holding it, the setters fill that label and show or hide the box, and showMenu
 * edits the inherited header entries and adapter.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class AccountDelegationActDelegate extends BaseRecyclerRefreshListDelegate {
    private TextView tvDelegationName;
    private LinearLayout llDelegationBox;

    @Override
    public void initWidget() {
        super.initWidget();
        tvDelegationName = get(R.id.tv_delegation_name);
        llDelegationBox = get(R.id.ll_delegation_box);
    }

    public void setDelegationName(String name){
        tvDelegationName.setText(name);
    }

    public void setDelegationBox(boolean show){
        llDelegationBox.setVisibility(show? View.VISIBLE:View.GONE);
    }

    /**
     * Passing true appends one un-delegate entry and does not notify the adapter, so each true
     * call adds another entry; passing false clears every entry and then notifies the adapter.
     */
    public void showMenu(boolean isShow){
        if (isShow){
            headEntities.add(new HeadEntity(R.string.un_delegate,R.string.iconfont_complaint));
        }else {
            headEntities.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcl_delegation;
    }

    @Override
    public int getRefreshViewId() {
        // Reports 0 as the refresh view id.
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_delegation;
    }
}
