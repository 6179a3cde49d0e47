/*
 * Renders list items whose message status is 4 as a one-line tip naming who did it: a remark or
 * sender name, a generic "other" string, or a "me" string. For the "me" case with message type 9,
 * a re-edit link is shown that posts a ChatReEditEvent on the default EventBus. A time label
 * appears above the first item and whenever the previous item is more than five minutes away. The
 * previous item is looked up by position in the shared datas list.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatSystemReCallItemView implements ItemViewDelegate<ChatMsgTable> {

    /**
     * Must be the same list, in the same order, that the adapter displays, since getItem indexes
     * it by adapter position.
     */
    private List<ChatMsgTable> datas;
    private Handler handler;
    /**
     * When 1, every item takes the "not mine" branch regardless of message type.
     */
    private int itemType;

    public ChatSystemReCallItemView(List<ChatMsgTable> data, int itemType) {
        this.datas = data;
        this.itemType = itemType;
    }

    @Override
    public boolean isForViewType(ChatMsgTable item, int position) {
        return item.getMsgStatus() == 4;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_system_recall;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatMsgTable chatMsgTable, int position) {
        TextView tvRecallMsg = (TextView) holder.getView(R.id.tv_recall_msg);
        TextView tvReEdit = (TextView) holder.getView(R.id.tv_reEdit);
        // The tip string is formatted with exactly one argument, the name chosen below.
        String sourceString = AppContextHolder.getInstance().getContext().getString(R.string.chat_recall_tip);
        // The first branch covers itemType 1 or a message type other than 2. With chat type 5, the
        // remark stored for the chat id is used, and an empty remark falls back to the sender's
        // name.
        if (itemType == 1 || chatMsgTable.getType() != 2) {
            if (chatMsgTable.getChatType() == 5) {
                String sourceRemark = RemarkManager.getInstance().getRemark(chatMsgTable.getChatId());
                tvRecallMsg.setText(String.format(sourceString, TextUtils.isEmpty(sourceRemark) ? chatMsgTable.getFromName() : sourceRemark));
            } else {
                tvRecallMsg.setText(String.format(sourceString, holder.getActivity().getString(R.string.chat_reCall_from_other)));
            }

            tvReEdit.setVisibility(View.GONE);
        } else {
            tvRecallMsg.setText(String.format(sourceString, holder.getActivity().getString(R.string.chat_reCall_from_me)));
            // Own items show the re-edit link only when message type is 9.
            tvReEdit.setVisibility(chatMsgTable.getMsgType() == 9 ? View.VISIBLE : View.GONE);
        }
        setIsNeedShowTimeView(holder, chatMsgTable, position);
        // The listener is attached even when the link is GONE; a GONE view cannot be tapped.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.ChatReEditEvent chatEditEvent = new EventBusManager.ChatReEditEvent();
                // The event carries this row's table object itself.
                chatEditEvent.setChatMsgTable(chatMsgTable);
                EventBus.getDefault().post(chatEditEvent);
            }

        }, R.id.tv_reEdit);

    }

    /**
     * 设置是否展示时间
     * 根据上一条消息来设置
     * 上一条没有，默认第一条需要展示时间
     */
    private void setIsNeedShowTimeView(RecyclerViewHolder viewHolder, ChatMsgTable item, int position) {
        // Visibility is set on every bind, because recycled holders may carry an old state.
        TextView tvShowTime = (TextView) viewHolder.getView(R.id.tv_chat_time);
        boolean isShow = isShowTime(item.getTime(), position);
        if (isShow) {
            tvShowTime.setVisibility(View.VISIBLE);
        } else {
            tvShowTime.setVisibility(View.GONE);
        }
        if (tvShowTime.getVisibility() == View.VISIBLE) {
            tvShowTime.setText(TimeManager.getInstance().formatTime(item.getTime()));
        }
    }

    /**
     * Position 0 always shows a time. Otherwise the absolute gap to the previous item must exceed
     * 300000ms. Previous 1000000 and current 1300000 gives exactly 300000, which is hidden, while
     * 1300001 is shown.
     */
    private boolean isShowTime(long currentTime, int position) {
        if (position == 0) {
            return true;
        }
        ChatMsgTable preItem = getItem(position - 1);
        long preTime = preItem.getTime();
        long timeSpace = Math.abs(currentTime - preTime);
        if (timeSpace > 5 * 60 * 1000) {
            return true;
        }
        return false;
    }

    private ChatMsgTable getItem(int position) {
        return datas.get(position);
    }
}
