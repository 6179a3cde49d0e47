/*
 * Binds friend rows. Each row loads the friend from UserInfoCache, shows the remark if one is set
 * or else the nickname, and displays a round avatar.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class GuideUserAdapter extends CommonRecyclerAdapter<UserRelationshipTable> {

    public GuideUserAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, UserRelationshipTable item, int position) {
        // Views are captured before the load so the callback writes into this holder's views.
        final TextView tvUserName = holder.getView(R.id.tv_user_name);
        final ImageView imgUserAvatar = holder.getView(R.id.img_user_avatar);

        UserInfoCache.getInstance().loadUser(item.getFriendId(), user -> {
            // The remark is keyed by the loaded user's id; an empty remark falls back to the
            // nickname.
            String markName = RemarkManager.getInstance().getRemark(user.getId());
            tvUserName.setText(TextUtils.isEmpty(markName) ? user.getNickName() : markName);


            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), user.getAvatar(), imgUserAvatar);
        });
    }
}
