/*
 * Lists DictionarieInfo entries by name on the shared CommonRecyclerAdapter base and forwards row
 * taps, with the bound position, to a listener of ComplaintAdapter's OnItemClickListener type.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.DictionarieInfo;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * 功能：举报Adapter
 */
public class ComplaintOneAdapter extends CommonRecyclerAdapter<DictionarieInfo> {

    ComplaintAdapter.OnItemClickListener onItemClickListener;;

    public ComplaintOneAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DictionarieInfo item, int position) {
        holder.setText(R.id.tv_title, item.getName());
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item. Taps are ignored while no listener is set, and the position is the index captured
        // at this bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.getConvertView(), position);
                }
            }
        });
    }


    public void setOnItemClickListener(ComplaintAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
