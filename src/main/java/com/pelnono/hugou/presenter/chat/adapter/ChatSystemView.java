/*
 * Renders list items whose message type is 101 as system messages that can contain clickable
 * links. The item's systemRemark is parsed through ImSystemRemarkUtils. If that yields nothing, or
 * a model with no users, the plain message text is shown. Otherwise the text is a spannable built
 * by InputValidator from the extended message, system type, user list and chat type. A time label
 * appears above the first item and whenever the previous item is more than five minutes away.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.utils.InputValidator;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class ChatSystemView implements ItemViewDelegate<ChatMsgTable> {

    /**
     * Must be the same list, in the same order, that the adapter shows, since the time check
     * indexes it by position.
     */
    private List<ChatMsgTable> datas;
    private Handler handler;
    private int itemType;

    public ChatSystemView(List<ChatMsgTable> data, int itemType) {
        this.datas = data;
        this.itemType = itemType;
    }

    @Override
    public boolean isForViewType(ChatMsgTable item, int position) {
        return item.getMsgType() == 101;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_system_for_link;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatMsgTable chatMsgTable, int position) {
        TextView tv_chat_system_msg_link = (TextView) holder.getView(R.id.tv_system_msg_link);
        // Set before any text, so spans in the fallback text are clickable as well.
        tv_chat_system_msg_link.setMovementMethod(LinkMovementMethod.getInstance());

        ImSystemRemarkModel imSystemRemarkModel = ImSystemRemarkUtils.getInstance().getImSystemRemark(chatMsgTable.getSystemRemark());
        // A null parse result falls back to the raw message.
        if (null == imSystemRemarkModel){
            tv_chat_system_msg_link.setText(chatMsgTable.getMessage());
        } else {
            List<UserInfo> userInfoList = imSystemRemarkModel.getUserInfoList();
            // A null or empty user list also falls back to the raw message, so the spannable
            // builder always gets at least one user.
            if (userInfoList != null && userInfoList.size()>0) {
                String content = ImSystemRemarkUtils.getInstance().getImSystemRemark(chatMsgTable.getSystemRemark()).getSystemExtendMsg();
                tv_chat_system_msg_link.setMovementMethod(LinkMovementMethod.getInstance());
                // BufferType.SPANNABLE keeps the text as a Spannable so its spans stay in place.
                tv_chat_system_msg_link.setText(
                        InputValidator.getSystemMsgSpannable(
                                holder.getActivity(),
                                content,
                                ImSystemRemarkUtils.getInstance().getImSystemRemark(chatMsgTable.getSystemRemark()).getSystemType(),
                                userInfoList,
                                chatMsgTable.getChatType()
                        ), TextView.BufferType.SPANNABLE);
            }  else {
                tv_chat_system_msg_link.setText(chatMsgTable.getMessage());
            }
        }
        // Runs after either text path, so every item gets its time label decided.
        setIsNeedShowTimeView(holder, chatMsgTable, position);
    }

    /**
     * 设置是否展示时间
     * 根据上一条消息来设置
     * 上一条没有，默认第一条需要展示时间
     */
    private void setIsNeedShowTimeView(RecyclerViewHolder viewHolder, ChatMsgTable item, int position) {
        // Visibility is reset on each bind, because recycled holders keep their previous state.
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
     * 300000ms. A gap of 300000 exactly hides the label, while 300001 shows it, whichever of the
     * two items is newer.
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

    /**
     * Throws if position is outside datas, which happens if the list differs from the adapter's.
     */
    private ChatMsgTable getItem(int position) {
        return datas.get(position);
    }
}
