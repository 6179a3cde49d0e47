/*
 * Binds blocked-user rows: the remark, or the nickname when the remark is empty, the round avatar,
 * and an item_black view shown or hidden by userId.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class BlacklistAdapter extends CommonRecyclerAdapter<AlertConfigEntity.UserEntity> {
    public BlacklistAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AlertConfigEntity.UserEntity item, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the
        // nickname.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark())?item.getNickName():item.getRemark());
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(),item.getAvatar(), (ImageView) holder.getView(R.id.img_avatar));
        // A userId of 0 hides the item_black view. Any other userId shows it again.
        if (item.getUserId() == 0) {
            // Both branches set visibility explicitly because a recycled holder keeps the previous
            // row's state.
            View blackView = holder.getView(R.id.item_black);
            blackView.setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_black).setVisibility(View.VISIBLE);
        }
    }
}
