/*
 * Binds group members for an admin list. Each row takes its name and avatar from the user cache
 * and a role badge from the member's role. The cache callback also writes the avatar and nickname
 * back onto the member object, so the model carries them once the row has been bound. A user info
 * object can be stored and read back by callers.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class GroupAdminAdapter extends CommonRecyclerAdapter<GroupTable.GroupUser> {

    private GetUserInfo userInfo;

    public GroupAdminAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(final RecyclerViewHolder holder, final GroupTable.GroupUser groupUser, int position) {
        // A one-slot array lets the lambda assign the name; the member's note name wins over the
        // cached nickname when it is not empty.
        final String[] nickName = new String[1];
        UserInfoCache.getInstance().loadUserInfo(groupUser.getUserId(), (CommonUserTable table) -> {
            nickName[0] = TextUtils.isEmpty(groupUser.getNoteName()) ? table.getNickName() : groupUser.getNoteName();
            String avatar = table.getAvatar();
            holder.setText(R.id.tv_title, nickName[0]);
            holder.setUserAvatar(R.id.img_avatar, avatar);
            groupUser.setAvatar(avatar);
            groupUser.setNickName(table.getNickName());

        });

        ImageView imageView =(ImageView)holder.getView(R.id.iv_user_role);
        // Reset to hidden first because rows are reused; only role 2 and role 1 turn the badge
        // back on, each with its own drawable.
        imageView.setVisibility(View.GONE);
        if(groupUser.getRole() == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_1));
        }
        if(groupUser.getRole() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_2));
        }
    }

    public void setUserInfo(GetUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GetUserInfo getUserInfo() {
        return userInfo;
    }
}
