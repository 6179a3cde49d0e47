/*
 * Lists DictionarieInfo entries by name and reports row taps to an OnItemClickListener. The list
 * is held by reference, so changes made by the caller appear once the adapter is notified.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.DictionarieInfo;

import java.util.ArrayList;

/**
 * 功能：举报Adapter
 */
public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder> {
    ArrayList<DictionarieInfo> list;
    OnItemClickListener onItemClickListener;;

    public ComplaintAdapter(ArrayList<DictionarieInfo> list) {
        this.list = list;
    }

    @Override
    public ComplaintAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_complaint,
                viewGroup, false);
        final ComplaintAdapter.ViewHolder viewHolder = new ComplaintAdapter.ViewHolder(view);
        // The click listener is attached once per holder at creation, so the position is read with
        // getAdapterPosition at click time instead of using a bind index. ClickUtils.isValidClick
        // filters clicks first, and a listener must be set through setClickListener before any
        // tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v :被点击的 itemView
                if (!ClickUtils.isValidClick(v)) return;
                onItemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ComplaintAdapter.ViewHolder viewHolder, int i) {
        DictionarieInfo bean = list.get(i);
        viewHolder.tvTitle.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Replaces any earlier listener. The listener is read when a row is tapped, not when it is
     * bound.
     */
    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
