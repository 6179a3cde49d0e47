/*
 * Binds a saved address row. The name-and-mobile block is shown only when at least one of the two
 * has a value, and the point and street are always written.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class PersonalNormalAddressAdapter extends CommonRecyclerAdapter<UserAddresss> {
    public PersonalNormalAddressAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, UserAddresss item, int position) {
        // The block is hidden only when both values are empty. If just one is set, both are still
        // written and the empty one shows blank.
        if (TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getMobile())) {
            //姓名和手机号码   隐藏
            holder.setVisible(R.id.ll_item_location_constact, false);
        } else {
            holder.setVisible(R.id.ll_item_location_constact, true);
            holder.setText(R.id.tv_item_location_name, item.getName());
            holder.setText(R.id.tv_item_location_mobile, item.getMobile());
        }
        // The point and street are set on every bind, so a recycled view never keeps the previous
        // row's address.
        holder.setText(R.id.tv_item_address, item.getPoint());
        holder.setText(R.id.tv_item_address_detail, item.getStreet());

    }
}
