package com.pelnono.imbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public class ActivityCreateInternalLineBindingImpl extends ActivityCreateInternalLineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.ll_avatar, 1);
    viewIdMap.put(R.id.ll_nickname, 2);
    viewIdMap.put(R.id.ll_avatar_short, 3);
    viewIdMap.put(R.id.ll_nickname_short, 4);
    viewIdMap.put(R.id.ll_avatar_ext, 5);
    viewIdMap.put(R.id.ll_nickname_ext, 6);
  }
  private long mDirtyFlags = -1L;

  public ActivityCreateInternalLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, viewIdMap));
  }

  private ActivityCreateInternalLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.pelnono.base.widget.CommonCellRowView) bindings[1],
        (com.pelnono.base.widget.CommonCellRowView) bindings[2],
        (com.pelnono.base.widget.CommonCellRowView) bindings[3],
        (com.pelnono.base.widget.CommonCellRowView) bindings[4],
        (com.pelnono.base.widget.CommonCellRowView) bindings[5],
        (com.pelnono.base.widget.CommonCellRowView) bindings[6]);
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
