/*
 * Shows selectable contacts, highlighting the search keyword in each name, under sticky headers
 * grouped by the first character of each contact's code. A tap does not change the entity itself;
 * it reports the inverted check state and the position to the CheckChangeListener. That listener
 * is expected to update the data and refresh, so that convert redraws the selection background.
 * Headers are inflated from view_header and are hidden when the code is empty.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.CheckChangeListener;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class ChooseFriendsAdapter extends CommonRecyclerAdapter<ContactEntity> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private CheckChangeListener onItemCheckChange;
    private String searchContent = "";


    public ChooseFriendsAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }


    @Override
    protected void convert(RecyclerViewHolder holder, ContactEntity entity, int position) {
        holder.setUserAvatar(R.id.iv_head, entity.getAvatar(), getDefaultImg(entity.getContactModuleType()));

        // A null name is passed as an empty string so the highlighter always gets text. A new
        // searchContent only takes effect on the next bind.
        holder.setText(R.id._tv_name, KeywordHighlighter.INSTANCE
                .highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.color_bg_4e7fff), entity.getName() == null ? "" : entity.getName(), searchContent));
        int bgId = entity.isCheck() ? R.color.color_blue_006_50 : R.color.transparent;
        ((LinearLayout) holder.getView(R.id.ll_select_friend_container)).setBackgroundResource(bgId);
        // The listener receives the opposite of the current state, together with the position
        // captured at bind time.
        holder.setOnClickListener(v -> {
            boolean isCheck = entity.isCheck();
            if (onItemCheckChange != null)
                onItemCheckChange.onCheckChange(!isCheck, position);
        }, holder.getConvertView());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false)) {
        };
    }

    /**
     * The header id is the first character's code, e.g. "B..." gives 66. The "↑" code and an empty
     * code get -1, so they never match a letter group.
     */
    @Override
    public long getHeaderId(int i) {
        if ("↑".equals(mDatas.get(i).getCode()) || ObjectUtils.isEmpty(mDatas.get(i).getCode())) {
            return -1;
        }
        return mDatas.get(i).getCode().charAt(0);
    }


    /**
     * 绑定Header时的回调
     *
     * @param viewholder
     * @param pos
     */

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        TextView textView = (TextView) viewholder.itemView;
        String temp = null;
        // An empty code hides the header and leaves temp null. '&' shows the nearest-contact
        // label, and any other first character, including '↑', is shown as is.
        if (!ObjectUtils.isEmpty(mDatas.get(pos).getCode())) {
            temp = String.valueOf(mDatas.get(pos).getCode().charAt(0));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        if ("&".equals(temp)) {
            textView.setText(R.string.nearest_contact);
        } else {
            textView.setText(temp);
        }

    }

    public void setOnItemCheckChange(CheckChangeListener onItemCheckChange) {
        this.onItemCheckChange = onItemCheckChange;
    }

    /**
     * Does not refresh the list, so the caller must notify the adapter for the new highlight to
     * appear.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Module types 1, 2 and 3 get the address book, group and stranger placeholders; any other
     * type gets the default avatar.
     */
    private int getDefaultImg(int mContactModuleType) {
        switch (mContactModuleType) {
            case 1:
                return R.drawable.icon_select_addressbook;
            case 2:
                return R.drawable.icon_group;
            case 3:
                return R.drawable.icon_stranger;
            default:
                return R.drawable.img_default_avatar;
        }
    }
}
