package com.pelnono.imbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityRegisterForOtherBindingImpl extends ActivityRegisterForOtherBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_face_text, 1);
    sViewsWithIds.put(R.id.add_phone_text, 2);
    sViewsWithIds.put(R.id.cell_register_for_other_face_default, 3);
    sViewsWithIds.put(R.id.cell_register_for_other_phone_default, 4);
    sViewsWithIds.put(R.id.ll_register_for_other_phone_list, 5);
    sViewsWithIds.put(R.id.name_cell, 6);
    sViewsWithIds.put(R.id.rlv_register_for_other_face_list, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityRegisterForOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityRegisterForOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
