/*
 * Binds cancellation-check rows and groups them under sticky headers by type, with one header for
 * type 1, one for type 2 and one for every other type. Each row shows the user's cached avatar.
 * Rows that are not type 1 look up a DeputyTable record by the row's user id and fall back to
 * UserInfoCache data when there is none. Header views are inflated from view_header and filled
 * from the item at the header's position.
 */
package com.pelnono.hugou.presenter.other.adapter;

import com.pelnono.hugou.db.dao.DeputyDao;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.CancellationAccountBean;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class CancellationErrorAdapter extends CommonRecyclerAdapter<CancellationAccountBean> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    public CancellationErrorAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, CancellationAccountBean item, int position) {

        int type = item.getType();
        long userId = item.getUserId();

        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        ImageView imgLogo = holder.getView(R.id.img_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDesc = holder.getView(R.id.tv_desc);

        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), UserInfoCache.getInstance().getAvatar(userId), imgAvatar);
        tvDesc.setVisibility(View.VISIBLE);
        imgLogo.setVisibility(View.GONE);

        if (type == 1) {
            tvName.setText("账号存在安全问题");
            tvDesc.setVisibility(View.GONE);
        } else if (type == 2) {
            // Deputy data is preferred over the cache. Without a record, the name comes from
            // UserInfoCache and the description is cleared so no text from a recycled row remains.
            DeputyTable deputy = DeputyDao.getInstance().getById(userId);
            if (deputy != null) {
                tvName.setText(deputy.getNickName());
                tvDesc.setText(deputy.getHgNumber());
            } else {
                tvName.setText(UserInfoCache.getInstance().getNickName(userId));
                tvDesc.setText("");
            }
        } else {
            // Any type other than 1 and 2 shows the logo view. With a deputy record it gets the
            // deputy's logo; otherwise it gets a round group avatar with an empty path.
            DeputyTable deputy = DeputyDao.getInstance().getById(userId);
            imgLogo.setVisibility(View.VISIBLE);
            if (deputy != null) {
                tvName.setText(deputy.getNickName());
                tvDesc.setText(deputy.getName());
                ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), deputy.getLogo(), imgLogo);
            } else {
                tvName.setText(UserInfoCache.getInstance().getNickName(userId));
                tvDesc.setText("adfasdfadfasdfae");
                ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), "", imgLogo);
            }
        }

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        // The header view is cast to TextView, so view_header must have a TextView as its root.
        // The text follows the same three-way type split as getHeaderId.
        TextView textView = (TextView) viewholder.itemView;
        if (mDatas.get(pos).getType() == 1) {
            textView.setText(R.string.cancellation_error_tip_account);
        } else if (mDatas.get(pos).getType() == 2) {
            textView.setText(R.string.cancellation_error_tip_deputy);
        } else {
            textView.setText(R.string.cancellation_error_tip_business);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public long getHeaderId(int i) {
        // Type 1 maps to 0, type 2 to 1 and any other type to 2, so all rows of one type share a
        // header id; for example, types 1, 1, 3 give ids 0, 0, 2.
        if (mDatas.get(i).getType() == 1) {
            return 0;
        } else if (mDatas.get(i).getType() == 2) {
            return 1;
        } else {
            return 2;
        }
    }
}
