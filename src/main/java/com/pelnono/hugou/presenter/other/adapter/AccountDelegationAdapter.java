/*
 * Binds each delegation entry to a row that shows its title and a switch, and flips the entry's
 * flag when the row's surrounding layout is tapped. The tap writes the model back into the
 * adapter's list and redraws every row, so the switch shows the new value.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AccountDelegationModel;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class AccountDelegationAdapter extends CommonRecyclerAdapter<AccountDelegationModel> {


    public AccountDelegationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AccountDelegationModel accountDelegationModel, int position) {
        boolean value=accountDelegationModel.isValue();
        holder.<TextView>getView(R.id.tv_item_title).setText(accountDelegationModel.getTitle());
        holder.<Switch>getView(R.id.sw_switch).setChecked(value);
        // The click inverts the value captured at bind time. The full refresh rebinds this row, so
        // that captured value is renewed before the next tap.
        holder.<RelativeLayout>getView(R.id.rl_switch).setOnClickListener(v -> {
            accountDelegationModel.setValue(!value);
            getDatas().set(position,accountDelegationModel);
            notifyDataSetChanged();
        });
    }
}
