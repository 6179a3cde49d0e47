/*
 * Fills the account management screen from the current user and a deputy account record:
 * initWidget caches the rows, switches and description label, then showView sets the switch states
 * and decides whether the two sync rows appear.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * 账号管理 界面
 */
public class AccountManageActDelegate extends BaseHeaderListDelegate {
    //子账号同步按钮
    private LinearLayout llAccountSynchronization;

    /**
     * Like the synchronization row, this row is shown only to the main account.
     */
    private LinearLayout llCellItemSyncMessage;

    private Switch swCellValueAggregate;
    private Switch swCellValueSyncMessage;

    private TextView tvCellDescAggregate;

    @Override
    public void initWidget() {
        super.initWidget();

        llAccountSynchronization = get(R.id.ll_account_synchronization);

        llCellItemSyncMessage = get(R.id.ll_cell_item_sync_message);

        swCellValueAggregate = get(R.id.sw_cell_value_aggregate);
        swCellValueSyncMessage = get(R.id.sw_cell_value_sync_message);

        tvCellDescAggregate = get(R.id.tv_cell_desc_aggregate);
    }

    /**
     * Both arguments must be non-null, since their getters are called directly.
     */
    public void showView(GetUserInfo getUserInfo, DeputyTable deputyTable){
        //判断主账号是否是自己还是子账号
        boolean isMainAccont=false;
        // The user counts as the main account when the record's parent id equals the user's id;
        // otherwise both sync rows are hidden.
        if(deputyTable.getParentId() == getUserInfo.getId()){
            isMainAccont=true;  //自己是主账号
        }

        // The aggregation switch mirrors the record's flag for every user, main account or not.
        swCellValueAggregate.setChecked(deputyTable.isAggregation());
        // Fills the description's format argument with an empty string.
        tvCellDescAggregate.setText(getActivity().getString(R.string.account_aggregate_desc,""));
        llCellItemSyncMessage.setVisibility(isMainAccont?View.VISIBLE:View.GONE);


        llAccountSynchronization.setVisibility(isMainAccont?View.VISIBLE:View.GONE);


        // The message switch is set from the record even when its row is hidden.
        swCellValueSyncMessage.setChecked(deputyTable.isLinkMessage());


    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_manage;
    }
}
