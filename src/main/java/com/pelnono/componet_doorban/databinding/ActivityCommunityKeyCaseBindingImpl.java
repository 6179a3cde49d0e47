package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.BottomToolBarLayout;
import com.pelnono.base.view.ToolbarLayout;
import com.pelnono.base.widget.CommonCellRowView;

public class ActivityCommunityKeyCaseBindingImpl extends ActivityCommunityKeyCaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.base_bottom_tool_bar, 1);
    viewIdMap.put(R.id.base_second_tool_bar, 2);
    viewIdMap.put(R.id.cell_community_key_psw, 3);
    viewIdMap.put(R.id.empty_key_case_container, 4);
    viewIdMap.put(R.id.iv_user_avatar, 5);
    viewIdMap.put(R.id.ll_qr_container_parent, 6);
    viewIdMap.put(R.id.rlv_door_list, 7);
    viewIdMap.put(R.id.share_qr_icon, 8);
    viewIdMap.put(R.id.tv_community_detail_address, 9);
    viewIdMap.put(R.id.tv_qr_expire_time, 10);
    viewIdMap.put(R.id.tv_user_name, 11);
  }

  private long dirtyFlags = -1L;

  public ActivityCommunityKeyCaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }

  private ActivityCommunityKeyCaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (BottomToolBarLayout) bindings[1], (ToolbarLayout) bindings[2], (CommonCellRowView) bindings[3], (com.pelnono.base.view.EmptyView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
