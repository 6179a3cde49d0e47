package com.pelnono.imbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public class ActivityInviteToJoinBindingImpl extends ActivityInviteToJoinBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.internal_line_avatar_row, 1);
    viewIdMap.put(R.id.internal_line_name_row, 2);
    viewIdMap.put(R.id.short_number_avatar_row, 3);
    viewIdMap.put(R.id.short_number_nickname_row, 4);
    viewIdMap.put(R.id.short_number_row, 5);
    viewIdMap.put(R.id.ll_avatar, 6);
    viewIdMap.put(R.id.ll_nickname, 7);
  }
  private long mDirtyFlags = -1L;

  public ActivityInviteToJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
  }

  private ActivityInviteToJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.pelnono.base.widget.CommonCellRowView) bindings[1],
        (com.pelnono.base.widget.CommonCellRowView) bindings[2],
        (com.pelnono.base.widget.CommonCellRowView) bindings[3],
        (com.pelnono.base.widget.CommonCellRowView) bindings[4],
        (com.pelnono.base.widget.CommonCellRowView) bindings[5],
        (com.pelnono.base.widget.CommonCellRowView) bindings[6],
        (com.pelnono.base.widget.CommonCellRowView) bindings[7]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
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
      mDirtyFlags = 0;
    }
  }
}
