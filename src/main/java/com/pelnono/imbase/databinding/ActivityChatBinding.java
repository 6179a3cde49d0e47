package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

/** Binding of activity_chat: the chat screen's list, input box and banners. */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.imbase.widget.ChatKeyBoardView chatToolBox;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  @NonNull
  public final android.widget.TextView tvUnreadNum;

  @NonNull
  public final android.widget.TextView tvAtUnreadNum;

  @NonNull
  public final android.widget.TextView tvBtnNewMsg;

  @NonNull
  public final android.widget.TextView tvJoinMapShared;

  @NonNull
  public final android.widget.TextView tvJoinVideoChat;

  @NonNull
  public final android.widget.TextView tvVerify;

  @NonNull
  public final android.widget.LinearLayout llMoreOpreate;

  @NonNull
  public final android.widget.TextView tvBtnSelectText;

  @NonNull
  public final android.widget.RelativeLayout rlBurn;

  @NonNull
  public final android.widget.TextView btnBurnOff;

  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.imbase.widget.ChatKeyBoardView chatToolBox,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView baseRecyclerView,
      android.widget.TextView tvUnreadNum,
      android.widget.TextView tvAtUnreadNum,
      android.widget.TextView tvBtnNewMsg,
      android.widget.TextView tvJoinMapShared,
      android.widget.TextView tvJoinVideoChat,
      android.widget.TextView tvVerify,
      android.widget.LinearLayout llMoreOpreate,
      android.widget.TextView tvBtnSelectText,
      android.widget.RelativeLayout rlBurn,
      android.widget.TextView btnBurnOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatToolBox = chatToolBox;
    this.refreshLayout = refreshLayout;
    this.baseRecyclerView = baseRecyclerView;
    this.tvUnreadNum = tvUnreadNum;
    this.tvAtUnreadNum = tvAtUnreadNum;
    this.tvBtnNewMsg = tvBtnNewMsg;
    this.tvJoinMapShared = tvJoinMapShared;
    this.tvJoinVideoChat = tvJoinVideoChat;
    this.tvVerify = tvVerify;
    this.llMoreOpreate = llMoreOpreate;
    this.tvBtnSelectText = tvBtnSelectText;
    this.rlBurn = rlBurn;
    this.btnBurnOff = btnBurnOff;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_chat, root, attachToRoot);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_chat, null, false);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return (ActivityChatBinding) bind(null, view, R.layout.activity_chat);
  }
}
