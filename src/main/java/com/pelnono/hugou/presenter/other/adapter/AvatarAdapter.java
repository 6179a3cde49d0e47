/*
 * Binds each DeputyTable row's avatar by asking UserInfoCache for the user with the row's id and
 * drawing that user's round avatar into the row's img_avatar view from the callback. The layout
 * passed to the constructor must contain img_avatar.
 */
package com.pelnono.hugou.presenter.other.adapter;

import com.pelnono.hugou.callback.ResultCallback;
import android.content.Context;
import android.widget.ImageView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class AvatarAdapter extends CommonRecyclerAdapter<DeputyTable> {

    public AvatarAdapter(Context context,int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable item, int position) {
        // The view is found before the lookup and captured by the callback. The callback uses only
        // that view and the holder, so it works whether the cache answers at once or later.
        ImageView imageView= (ImageView) holder.getView(R.id.img_avatar);
        UserInfoCache.getInstance().getUser(item.getId(), new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable user) {
                Logger.log("获取用户");
                ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(),user.getAvatar(),imageView);
            }
        });

    }


}
