package com.pelnono.imbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityMainIdCardBindingImpl extends ActivityMainIdCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cell_id_key_face_default, 1);
    sViewsWithIds.put(R.id.cell_id_key_face_switch, 2);
    sViewsWithIds.put(R.id.first_text_view, 3);
    sViewsWithIds.put(R.id.fourth_row, 4);
    sViewsWithIds.put(R.id.rlv_id_key_face_list, 5);
    sViewsWithIds.put(R.id.third_row, 6);
    sViewsWithIds.put(R.id.tv_id_key_face_label, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityMainIdCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMainIdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
