/*
 * Shows one avatar per contact. With type 5 the avatar comes from the entity itself; otherwise it
 * is looked up by user id in the user-info cache.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class SelectContactAdapter extends CommonRecyclerAdapter<ContactEntity> {
    /**
     * Zero when the two-argument constructor is used; only the value 5 changes where the avatar
     * comes from.
     */
    private int type = 0;

    public SelectContactAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SelectContactAdapter(Context context, int layoutResId, int type) {
        super(context, layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ContactEntity item, int position) {
        holder
                .setUserAvatar(R.id.smart_collection_member_iv,
                        type == 5 ? item.getAvatar() : UserInfoCache.getInstance().getAvatar(item.getUserId()));
    }
}
