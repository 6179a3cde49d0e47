/*
 * Shows a strip of group member avatars, each with a role badge. Tapping an avatar re-reads the
 * group from the local database and then either toasts the disabled tip or opens
 * GroupAdminActivity. getItemCount caps the list at six cells. The foot view type is chosen only
 * for the position equal to the data size, and that position is never bound with data.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.activity.GroupAdminActivity;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * desc   : 展示群成员头像
 */
public class GroupMemberAvatarAdapter extends CommonRecyclerAdapter<GroupTable.GroupUser> {
    /**
     * Set through setOnClickListener; holds the onAdd callback.
     */
    OnClickListener onClickListener;

    public GroupMemberAvatarAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GroupTable.GroupUser item, int position) {
        // The avatar URL is cached as a tag keyed by the view id, so rebinding the same member
        // skips reloading the image.
        Object tag = holder.getView(R.id.iv_select_icon).getTag(R.id.iv_select_icon);
        if (tag == null || !item.getAvatar().equals(tag)) {
            holder.setUserAvatar(R.id.iv_select_icon, item.getAvatar());
            holder.getView(R.id.iv_select_icon).setTag(R.id.iv_select_icon, item.getAvatar());
        }

        // 添加头像角色标签
        ImageView imageView = holder.getView(R.id.iv_user_role);
        // Hidden first so recycled holders lose old badges. Role 2 maps to icon_role_1 and role 1
        // maps to icon_role_2.
        imageView.setVisibility(View.GONE);
        if (item.getRole() == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_1));
        }
        if (item.getRole() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_2));
        }

        holder.setOnClickListener(v -> {
            // The group is looked up on each tap, so the enabled check uses the database state at
            // click time. A missing record does nothing.
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, item.getGroupId());
            if (groupTable == null) return;
            if (!groupTable.isEnabled()) {
                ToastUtils.show(ChatNameResolver.getInstance().getDisabledTip(item.getGroupId()));
                return;
            }
            GroupAdminActivity.startActivity(holder.getActivity(), item.getGroupId(), groupTable);
        }, R.id.iv_select_icon);
    }

    /**
     * View type returned for the position equal to the data size; onCreateViewHolder inflates
     * item_select_contact for it.
     */
    private final int FOOT_TYPE = -2;

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions rather than members.
        return position;
    }

    @Override
    public int getItemCount() {
        // With 10 members the strip shows 6 cells; with 4 it shows 4.
        if (mDatas.size() > 6) {
            return 6;
        }
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            return FOOT_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // That position has no backing item, so binding is skipped to avoid reading past the list.
        if (position == mDatas.size()) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_TYPE) {
            return RecyclerViewHolder.createViewHolder(mContext, parent, R.layout.item_select_contact);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public interface OnClickListener {
        void onAdd();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
