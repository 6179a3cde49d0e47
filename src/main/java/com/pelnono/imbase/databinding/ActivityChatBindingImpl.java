package com.pelnono.imbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public class ActivityChatBindingImpl extends ActivityChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.chat_tool_box, 1);
    viewIdMap.put(R.id.refreshLayout, 2);
    viewIdMap.put(R.id.baseRecyclerView, 3);
    viewIdMap.put(R.id.tv_unread_num, 4);
    viewIdMap.put(R.id.tv_at_unread_num, 5);
    viewIdMap.put(R.id.tv_btn_new_msg, 6);
    viewIdMap.put(R.id.tv_join_map_shared, 7);
    viewIdMap.put(R.id.tv_join_video_chat, 8);
    viewIdMap.put(R.id.tv_verify, 9);
    viewIdMap.put(R.id.ll_more_opreate, 10);
    viewIdMap.put(R.id.tv_btn_select_text, 11);
    viewIdMap.put(R.id.rl_burn, 12);
    viewIdMap.put(R.id.btn_burn_off, 13);
  }

  private long mDirtyFlags = -1L;

  public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
  }

  private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.pelnono.imbase.widget.ChatKeyBoardView) bindings[1],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.LinearLayout) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.RelativeLayout) bindings[12],
        (android.widget.TextView) bindings[13]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
