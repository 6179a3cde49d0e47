/*
 * Lists the accounts linked to the current user under a single sticky tip header. Enterprise rows
 * show the account name as the description and a round logo. Personal rows show the number and,
 * unless the row is the current user, a label: deputy when its parent is the current user,
 * deputy_shadow otherwise.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class SettingMultiAccountRelationAdapter extends CommonRecyclerAdapter<DeputyTable> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * The current user; its id chooses the label on personal rows, so it must be non-null when
     * those rows are bound.
     */
    private GetUserInfo userInfo;

    public SettingMultiAccountRelationAdapter(Context context, int layoutResId, GetUserInfo userInfo) {
        super(context, layoutResId);
        this.userInfo = userInfo;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DeputyTable item, int position) {
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView mTvDefault = (TextView) holder.getView(R.id.tv_default);
        TextView deputyType = (TextView) holder.getView(R.id.tv_deputy_type);
        ImageView img_avatar = (ImageView) holder.getView(R.id.img_avatar);
        ImageView img_logo = (ImageView) holder.getView(R.id.img_logo);
        //初始化
        mTvDefault.setVisibility(View.GONE);
        deputyType.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.VISIBLE);
        //判断个人账号还是企业账号
        if (item.getEnterpriseId() != 0) {
            mTvDesc.setText(item.getName());
            mTvName.setText(item.getNickName());
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), img_avatar);
            ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), item.getLogo(), img_logo);
        } else {
            mTvDesc.setText(item.getHgNumber());
            mTvName.setText(item.getNickName());
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), item.getAvatar(), img_avatar);
            //判断是否是用户自己或者其父用户是否是自己
            if (item.getId() == userInfo.getId()) {
                // 当前账号本身不显示账号类型
            } else if (item.getParentId() == userInfo.getId()) {
                // A parent id equal to the current user's id marks a direct deputy.
                deputyType.setVisibility(View.VISIBLE);
                deputyType.setText(holder.getActivity().getString(R.string.deputy));
            } else {
                // Any other personal account not owned by the current user gets the deputy_shadow
                // label.
                deputyType.setVisibility(View.VISIBLE);
                deputyType.setText(holder.getActivity().getString(R.string.deputy_shadow));
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Every row returns the same id, 0, so all rows share a single header at the top.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header.
        return new RecyclerView.ViewHolder(inflate) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(R.string.deputy_manage_tip);
    }
}
