/*
 * Binds account rows from mDatas into a list with sticky section headers. convert picks the name,
 * description, avatar and small logo for a row. It decides this by whether the row has a non-zero
 * enterprise id and, if so, whether the row is the enterprise itself. getHeaderId and
 * onBindHeaderViewHolder test the same conditions in the same order. A row therefore falls into
 * one of three sections: enterprise (id 2), online (id 1) or offline (id 0), and its header text
 * matches its id.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class MyMultiAccountAdapter extends CommonRecyclerAdapter<DeputyTable> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    public MyMultiAccountAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable item, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_default = holder.getView(R.id.tv_default);
        ImageView img_avatar = holder.getView(R.id.img_avatar);
        ImageView img_logo = holder.getView(R.id.img_logo);
        // Holders are recycled, so the three optional views are hidden first. Without this, a view
        // shown for an earlier row would stay visible.
        tv_default.setVisibility(View.GONE);
        tv_desc.setVisibility(View.GONE);
        img_logo.setVisibility(View.GONE);

        // For a non-zero enterprise id, the enterprise's own row shows its logo as the avatar and
        // its name. Any other row shows the user's avatar and nickname, with the enterprise logo
        // and enterprise name beside them.
        if (item.getEnterpriseId() != 0L) {
            boolean isEnterprise = item.isEnterprise();
            tv_desc.setVisibility((isEnterprise ? View.GONE : View.VISIBLE));
            tv_desc.setText(item.getName());
            img_logo.setVisibility((isEnterprise ? View.GONE : View.VISIBLE));
            if (isEnterprise) {
                ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), item.getLogo(), img_avatar);
                tv_name.setText(item.getName());
            } else {
                ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), img_avatar);
                ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), item.getLogo(), img_logo);
                tv_name.setText(item.getNickName());
            }
        } else {
            // A row with no enterprise shows its hg number as the description.
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(item.getHgNumber());
            tv_name.setText(item.getNickName());
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), img_avatar);
        }

        // tv_default ends visible only for a row that is online, default and has an enterprise id
        // below 1. Every other online row hides it, and offline rows keep the GONE set above.
        if(item.isOnline()){
            tv_default.setVisibility(View.VISIBLE);
            if(item.isDefault() && item.getEnterpriseId() < 1){
                tv_default.setVisibility(View.VISIBLE);
            }else{
                tv_default.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        DeputyTable deputyTable = mDatas.get(position);
        if (deputyTable.getEnterpriseId() > 0) {
            return 2;
        }

        if (deputyTable.isOnline()) {
            return 1;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // onBindHeaderViewHolder casts itemView to TextView, so the root of view_header must be a
        // TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These checks must stay in step with getHeaderId, or a section's label would disagree
        // with its grouping.
        DeputyTable deputyTable = mDatas.get(position);
        TextView textView = (TextView) holder.itemView;
        if (deputyTable.getEnterpriseId() > 0) {
            textView.setText(R.string.multi_enterprise);
        } else if (deputyTable.isOnline()) {
            textView.setText(R.string.multi_online);
        } else {
            textView.setText(R.string.multi_offline);
        }
    }
}
