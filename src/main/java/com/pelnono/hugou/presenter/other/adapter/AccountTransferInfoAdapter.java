/*
 * Lists the accounts on a transfer detail screen, with each row showing nickname, number and
 * avatar, and every row whose type is not 0 tagged as a deputy. Sticky headers split the list by
 * type: type 0 rows form one group and all other rows form a second group. The second group's
 * header says that the listed counterpart accounts will be bound and their messages received.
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

public class AccountTransferInfoAdapter extends CommonRecyclerAdapter<DeputyTable> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    public AccountTransferInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable deputyTable, int position) {
        ImageView img_avatar = holder.getView(R.id.img_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_deputy_type = holder.getView(R.id.tv_deputy_type);
        TextView tv_desc = holder.getView(R.id.tv_desc);

        tv_name.setText(deputyTable.getNickName());
        tv_desc.setText(deputyTable.getHgNumber());
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(),
                deputyTable.getAvatar(), img_avatar);
        // No enterprise check is made here, so any non-zero type shows the deputy label.
        if (deputyTable.getType() == 0) {
            tv_deputy_type.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);

        } else {
            tv_deputy_type.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_deputy_type.setText(holder.getActivity().getString(R.string.deputy));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Type 0 maps to header id -1 and any other type maps to 0; for example, types 1 and 2
        // share one group.
        return mDatas.get(position).getType() == 0 ? -1 : 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeputyTable deputyTable = mDatas.get(i);
        TextView holder = (TextView) viewHolder.itemView;
        // Only type 1 sets text. For any other type, the header keeps whatever text the inflated
        // layout or an earlier bind left in the TextView.
        if (deputyTable.getType() == 1) {
            holder.setText("将同步绑定以下对方账号，并接收账号消息");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // The header layout's root must be a TextView, because onBindHeaderViewHolder casts
        // itemView to one.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
