/*
 * Lists the deputy accounts involved in an account transfer, with each row showing nickname,
 * number, avatar and, for non-primary types, a type tag. Rows are split into two sticky-header
 * groups by parent id. Each header's text depends on the type of the row it is bound for. Headers
 * are inflated from a layout whose root is cast to a TextView.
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

public class AccountTransferAdapter extends CommonRecyclerAdapter<DeputyTable> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    public AccountTransferAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable deputyTable, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView img_avatar = holder.getView(R.id.img_avatar);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_type = holder.getView(R.id.tv_deputy_type);
        tv_name.setText(deputyTable.getNickName());
        tv_desc.setText(deputyTable.getHgNumber());
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(),
                deputyTable.getAvatar(), img_avatar);

        // Type 0 rows show no tag. Any other type is tagged as a deputy, and the tag switches to
        // the enterprise label when the enterprise id is positive.
        if (deputyTable.getType() == 0) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(holder.getActivity().getString(R.string.deputy));
            if (deputyTable.getEnterpriseId() > 0) {
                tv_type.setText(holder.getActivity().getString(R.string.enterprise));
            }
        }


    }


    @Override
    public long getHeaderId(int position) {
        // A row with parent id below 1 (for example 0) gets header id 1, and any other row (for
        // example parent id 5) gets 0, so rows with and without a parent fall into separate header
        // groups.
        return mDatas.get(position).getParentId() < 1 ? 1 : 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeputyTable deputyTable = mDatas.get(i);
        TextView holder = (TextView) viewHolder.itemView;
        // For type 0 the header says the account is about to be transferred. Other types ask the
        // user to pick accounts to transfer along with it and note that the others are
        // deregistered afterwards.
        if (deputyTable.getType() == 0) {
            holder.setText("你即将转让该账号");
        } else {
            holder.setText("点击选择以下账号一起转让给他们，转让成功后将注销其他账号");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflated root must be a TextView, because onBindHeaderViewHolder casts itemView to
        // one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
