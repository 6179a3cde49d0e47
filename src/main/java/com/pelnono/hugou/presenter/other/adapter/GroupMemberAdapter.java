/*
 * Binds group member rows for a sticky-header list. Each row shows the member's group nickname (or
 * the cached user's nickname when none is set) with the search text highlighted, plus the avatar
 * and a role badge. Rows are grouped by the first character of each entity's code. getHeaderId and
 * onBindHeaderViewHolder both read that same character, so a header's id and its label always
 * agree. Codes starting with "$" are labelled as group managers.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserEntity;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class GroupMemberAdapter extends CommonRecyclerAdapter<GroupUserEntity> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Group record passed to GroupManager so that nicknames are resolved within this group.
     */
    private GroupTable groupTable;
    private GetUserInfo getUserInfo;
    /**
     * Null until setSearchContent is called; only rows bound after a change use the new text.
     */
    private String searchContent;

    public GroupMemberAdapter(Context context, int layoutId, GroupTable groupTable) {
        super(context, layoutId);
        this.groupTable = groupTable;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GroupUserEntity item, int position) {
        // A one-element array lets the lambda store the resolved name; it is only read inside the
        // callback that writes it.
        final String[] groupNickName = new String[1];
        // Name and avatar are set only inside the loadUser callback, so they appear whenever the
        // cache delivers the user. The badge below is set straight away.
        UserInfoCache.getInstance().loadUser(item.getUserId(), user -> {
            String markName = GroupManager.getInstance().getGroupNickName(groupTable, item.getUserId());
            groupNickName[0] = TextUtils.isEmpty(markName) ? user.getNickName() : markName;
            holder.setText(R.id.tv_title, KeywordHighlighter.INSTANCE.highlightKeyword(Color.parseColor("#ff9314"), groupNickName[0], searchContent));
            holder.setUserAvatar(R.id.img_avatar, user.getAvatar());
        });
        ImageView imageView = holder.getView(R.id.iv_user_role);
        // Reset to GONE first so a recycled holder never keeps the previous member's badge. Role 2
        // shows icon_role_1, role 1 shows icon_role_2, and any other role shows no badge.
        imageView.setVisibility(View.GONE);
        if (item.getRole() == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_1));
        }
        if (item.getRole() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_role_2));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The first char of the code is widened to a long, so a code starting "A" gives id 65, and
        // consecutive rows with the same first character share one header. Every item's code must
        // be non-empty.
        return mDatas.get(position).getCode().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // text is null for an empty code, and that never matches "$" below.
        String text = !TextUtils.isEmpty(mDatas.get(position).getCode())
                ? String.valueOf(mDatas.get(position).getCode().charAt(0)) : null;
        // 以 "$" 开头的分组显示为群管理
        if ("$".equals(text)) {
            textView.setText(R.string.group_manager);
        } else {
            textView.setText(String.valueOf(mDatas.get(position).getCode().charAt(0)));
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setGetUserInfo(GetUserInfo getUserInfo) {
        this.getUserInfo = getUserInfo;
    }

    public GetUserInfo getGetUserInfo() {
        return getUserInfo;
    }
}
