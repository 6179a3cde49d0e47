package com.pelnono.hugou.presenter.chat.adapter;

import android.content.Context;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * Conversation row of the message log (layoutType 0): the chat's avatar and name, its last message
 * and time, the unread count and the do-not-disturb mark.
 */
public class MsgLogChatItemView implements ItemViewDelegate<MsgLogTable> {
  private final List<MsgLogTable> datas;
  private boolean isMainAggregation;

  public MsgLogChatItemView(Context context, List<MsgLogTable> data, GetUserInfo userInfo, boolean fireMode, boolean isMainAggregation) {
    this.datas = data;
    this.isMainAggregation = isMainAggregation;
  }

  public void setMainAggregation(boolean mainAggregation) {
    isMainAggregation = mainAggregation;
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.item_msg_log;
  }

  @Override public boolean isForViewType(MsgLogTable item, int position) {
    return item.getLayoutType() == 0;
  }

  @Override
  public void convert(RecyclerViewHolder holder, final MsgLogTable msgLog, int position) {
    holder.setImageByUrl(R.id.iv_msg_log_avatar, msgLog.getAvatar(), R.drawable.icon_default_avatar_circle);
    holder.setText(R.id.tv_msg_log_name, msgLog.getName());
    holder.setText(R.id.gtv_msg_log_content, msgLog.getContent());
    holder.setText(R.id.tv_msg_log_time, msgLog.getTime() > 0 ? TimeManager.getInstance().formatTime(msgLog.getTime()) : "");
    holder.setText(R.id.tv_msg_log_tip, String.valueOf(msgLog.getNum()));
    holder.setVisibility(R.id.tv_msg_log_tip, msgLog.getNum() > 0 ? View.VISIBLE : View.GONE);
    holder.setVisibility(R.id.iv_msg_log_distub, msgLog.isDistub() ? View.VISIBLE : View.GONE);
    holder.setVisibility(R.id.iv_msg_log_action, View.GONE);
  }
}
