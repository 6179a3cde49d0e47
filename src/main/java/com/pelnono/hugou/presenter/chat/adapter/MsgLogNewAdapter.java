/*
 * Builds a multi-type list adapter over MsgLogTable rows by registering three item delegates that
 * share the same data list. Each row is rendered by whichever delegate claims it: the search
 * delegate takes layoutType 1 and the tool delegate takes anything above 1. The aggregation flag
 * is kept here and forwarded to the chat delegate.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.app.Activity;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class MsgLogNewAdapter extends MultiItemTypeAdapter<MsgLogTable> {
  private MsgLogChatItemView msgLogChatItemView;
  private MsgLogToolItemView msgLogToolItemView;
  private MsgLogSearchItemView msgLogSearchItemView;

  private boolean isMainAggregation;

  /**
   * Only the chat delegate gets the new flag; the search delegate keeps the value it was given at
   * construction.
   */
  public void setMainAggregation(boolean mainAggregation) {
    isMainAggregation = mainAggregation;
    msgLogChatItemView.setMainAggregation(mainAggregation);
  }

  /**
   * Each delegate gets the same list instance as the adapter, so changes made to that list are
   * seen by every delegate.
   */
  public MsgLogNewAdapter(Activity activity, List<MsgLogTable> data, GetUserInfo userInfo, boolean fireMode, boolean isMainAggregation) {
    super(activity, data);
    mContext = activity;
    this.isMainAggregation = isMainAggregation;

    msgLogChatItemView = new MsgLogChatItemView(activity, data, userInfo, fireMode, isMainAggregation);
    msgLogToolItemView = new MsgLogToolItemView();
    msgLogSearchItemView = new MsgLogSearchItemView(activity, data, userInfo, fireMode, isMainAggregation);

    // Delegates are registered in this order; the two constructors keep the same order.
    addItemViewDelegate(msgLogChatItemView);
    addItemViewDelegate(msgLogToolItemView);
    addItemViewDelegate(msgLogSearchItemView);
  }

  /**
   * Same as the other constructor, except that fireMode is always false.
   */
  public MsgLogNewAdapter(Activity activity, List<MsgLogTable> data, GetUserInfo userInfo, boolean isMainAggregation) {
    super(activity, data);
    mContext = activity;
    this.isMainAggregation = isMainAggregation;

    msgLogChatItemView = new MsgLogChatItemView(activity, data, userInfo, false, isMainAggregation);
    msgLogToolItemView = new MsgLogToolItemView();
    msgLogSearchItemView = new MsgLogSearchItemView(activity, data, userInfo, false, isMainAggregation);
    addItemViewDelegate(msgLogChatItemView);
    addItemViewDelegate(msgLogToolItemView);
    addItemViewDelegate(msgLogSearchItemView);
  }
}
