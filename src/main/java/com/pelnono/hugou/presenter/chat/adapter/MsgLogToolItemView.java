/*
 * Renders tool-style rows, meaning any row whose layoutType is above 1. Each row shows its name
 * and an icon picked from its msgType, and the action image is always hidden.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import com.pelnono.base.util.FileIconMapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class MsgLogToolItemView implements ItemViewDelegate<MsgLogTable> {

  @Override public int getItemViewLayoutId() {
    return R.layout.item_msg_tool;
  }

  @Override public boolean isForViewType(MsgLogTable item, int position) {
    // For example, layoutType 2 or 3 matches here, while 1 goes to the search delegate.
    return item.getLayoutType() > 1;
  }

  @Override
  public void convert(RecyclerViewHolder holder, final MsgLogTable msgLog, int position) {
    ImageView ivMsgLogAvatar = (ImageView) holder.getView(R.id.iv_msg_log_avatar);
    ImageView ivMsgLogCheck = (ImageView) holder.getView(R.id.iv_msg_action);
    TextView tvMsgLogNickName = (TextView) holder.getView(R.id.tv_msg_log_name);
    tvMsgLogNickName.setText(msgLog.getName());
    // The check/action image is hidden on every bind, so a recycled view never shows it.
    ivMsgLogCheck.setVisibility(View.GONE);
    // Icon comes from msgType through FileIconMapper and is set as the background, not the image
    // source.
    ivMsgLogAvatar.setBackgroundResource(FileIconMapper.INSTANCE.getMsgIconByType(msgLog.getMsgType()));
  }
}
