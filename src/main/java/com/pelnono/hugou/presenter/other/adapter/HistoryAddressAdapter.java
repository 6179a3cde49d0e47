/*
 * Binds saved-address rows, showing the point name, the full address and optional contact name and
 * phone lines. setDataList replaces the whole list and redraws it.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.LocationBean;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class HistoryAddressAdapter<T extends LocationBean> extends CommonRecyclerAdapter<LocationBean> {

    public HistoryAddressAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LocationBean model, int position) {
        holder.setText(R.id.tv_item_history_address, model.getPoint());
        holder.setText(R.id.tv_item_history_detail_address, model.getFullAddress());
        // Visibility depends only on emptiness; the text below is still set, but stays hidden when
        // the field is empty.
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(model.getName()));
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(model.getMobile()));
        // Label strings come from the application context and are prefixed to the raw values.
        holder.setText(R.id.tv_item_history_contact_name, AppContextHolder.getInstance().getContext().getString(R.string.contact) + model.getName());
        holder.setText(R.id.tv_item_history_contact_tel, AppContextHolder.getInstance().getContext().getString(R.string.personal_phone) + model.getMobile());
    }

    /**
     * Clears, adds everything, then refreshes the whole list. T is bounded by LocationBean so
     * callers can pass lists of a subclass.
     */
    public void setDataList(List<T> dataList) {
        clearData();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }
}
