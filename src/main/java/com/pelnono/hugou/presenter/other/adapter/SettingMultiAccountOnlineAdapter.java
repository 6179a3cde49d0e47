/*
 * Binds each deputy account row to its nickname, number text and a round avatar loaded through
 * ImageDisplayUtil.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class SettingMultiAccountOnlineAdapter extends CommonRecyclerAdapter<DeputyTable> {

    private Context context;

    public SettingMultiAccountOnlineAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable item, int position) {
        //刷新数据
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_hg_number, item.getHgNumber());
        ImageView roundUserAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        // The avatar is loaded with the holder's activity, not with the stored context field.
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), roundUserAvatar);
    }
}
