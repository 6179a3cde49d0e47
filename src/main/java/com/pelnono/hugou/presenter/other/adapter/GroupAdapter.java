/*
 * Lists the user's groups under sticky headers that split groups where the user's role is above
 * zero, labelled as managed by me, from the rest, labelled as joined. Names are drawn with the
 * current search text highlighted. Tapping a row opens the group chat, and tapping the avatar
 * opens group info unless the group's type is 2. getHeaderId and onBindHeaderViewHolder use the
 * same role test, so a row's header id and its label always agree.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.activity.GroupInfoActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class GroupAdapter extends CommonRecyclerAdapter<GroupTable> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * The keyword highlighted in group names; it starts empty.
     */
    private String searchContent = "";

    public GroupAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }




    @Override
    protected void convert(final RecyclerViewHolder holder, final GroupTable groupTable, int position) {
        holder.setGroupAvatar(R.id.img_avatar, groupTable.getAvatar());
        // The highlight colour is fixed here; KeywordHighlighter gets the whole name together with
        // the current keyword.
        holder.setText(R.id.tv_name, KeywordHighlighter.INSTANCE.highlightKeyword(Color.parseColor("#2852C0"), groupTable.getName(), searchContent));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(v)) return;
                ChatActivity.startActivity(mContext, groupTable.getId(), groupTable.getName(), groupTable.getAvatar(), 5, false);
            }
        });

        holder.getView(R.id.img_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-2 groups return before the click check, so their avatar taps open nothing.
                if (groupTable.getType() == 2)
                    return;

                if (!ClickUtils.isValidClick(v)) return;
                GroupInfoActivity.startActivity(holder.getActivity(), groupTable.getId());
            }
        });

    }

    /**
     * Only stores the text; rows show the new highlight after the caller refreshes the list, since
     * nothing is notified here.
     */
    public void setSearchContent(String content){
        this.searchContent = content;
    }

    public String getSearchContent(){
        return this.searchContent;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns header id 1 when role is above zero and 0 otherwise; for example role 2 gives 1
        // and role 0 gives 0.
        if (mDatas.get(position).getRole() > 0){
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView textView = (TextView)holder.itemView;
        if(mDatas.get(position).getRole() > 0){
            textView.setText(R.string.manage_by_me);
        } else {
            textView.setText(R.string.joined);
        }

    }
}
