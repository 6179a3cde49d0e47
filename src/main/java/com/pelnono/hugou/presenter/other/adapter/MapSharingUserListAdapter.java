/*
 * Binds location-sharing user rows. Each row shows the contact's name, or the cached nickname when
 * the name is empty, and the avatar read from UserInfoCache. Both cache reads return a value
 * directly rather than through a callback.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class MapSharingUserListAdapter extends CommonRecyclerAdapter<ContactEntity> {

    public MapSharingUserListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ContactEntity item, int position) {
        long shareUserId = item.getId();
        String shareUserName = item.getName();
        // An empty or null contact name, for example "", falls back to the cache's nickname for
        // the same id.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(shareUserName) ?
                UserInfoCache.getInstance().getNickName(shareUserId) : shareUserName);
        ImageView imgAvatar = (ImageView) holder.getView(R.id.img_avatar);
        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), UserInfoCache.getInstance().getAvatar(shareUserId), imgAvatar);
    }

}
