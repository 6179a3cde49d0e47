/*
 * Shows chat messages found by a search, each with sender name and avatar, formatted time and the
 * message with the search content highlighted. A tap opens ChatActivity for that chat, passing an
 * index looked up from the message and the chat type set on the adapter.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class SearchChatLogAdapter extends CommonRecyclerAdapter<ChatMsgTable> {


    private String searchContent;

    /**
     * Set through setChatType and passed unchanged to ChatActivity for every row, independent of
     * each row's own chat type.
     */
    private int chatType;

    public SearchChatLogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ChatMsgTable data, int position) {
        String avatar = "";
        String name = "";
        // Rows of type 2 use the signed-in user's stored avatar and nickname. Otherwise, chat type
        // 5 uses the from-sender fields and all other rows use the row's own name and avatar.
        if (data.getType() == 2) {
            avatar = PreferenceUtils.getUserAvatar();
            name = PreferenceUtils.getUserNickName();
        } else if (data.getChatType() == 5) {
            avatar = data.getFromAvatar();
            name = data.getFromName();
        } else {
            avatar = data.getAvatar();
            name = data.getName();
        }
        holder.setText(R.id.tv_search_name, name);
        holder.setText(R.id.tv_search_time, TimeManager.getInstance().formatTime(data.getTime()));
        holder.setUserAvatar(R.id.ic_head, avatar);
        holder.setText(R.id.tv_content, KeywordHighlighter.INSTANCE.highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.color_bg_4e7fff), data.getMessage(), searchContent));
        holder.setOnClickListener(v -> {
            // The count index comes from the chat id, chat type and message id. It goes to
            // ChatActivity with the row's own name and avatar, not the sender fields chosen above.
            long time = ChatMsgDao.getInstance().queryCountIndex(data.getChatId(), data.getChatType(), data.getId());
            ChatActivity.startActivity(holder.getActivity(), data.getChatId(), data.getName(), data.getAvatar(), true, time, chatType);
        }, holder.getConvertView());
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
