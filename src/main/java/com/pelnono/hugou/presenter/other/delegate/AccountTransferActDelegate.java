/*
 * Sets up the account transfer list on the recycler base: it points the base at the transfer
 * recycler and layout and reports 0 as the refresh view id, while setBottomBtnText relabels the
 * bottom button cached in initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class AccountTransferActDelegate extends BaseRecyclerRefreshListDelegate {
    private TextView tvBottomBtn;

    @Override
    public void initWidget() {
        super.initWidget();
        tvBottomBtn = get(R.id.tv_bottom_btn);
    }

    public void setBottomBtnText(String btnText){
        tvBottomBtn.setText(btnText);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcl_transfer_account;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_transfer;
    }
}
