package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import com.pelnono.base.widget.CommonCellRowView;

public class ActivityDeviceBaseConfigBindingImpl extends ActivityDeviceBaseConfigBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.row_eight, 1);
    viewIdMap.put(R.id.row_five, 2);
    viewIdMap.put(R.id.row_four, 3);
    viewIdMap.put(R.id.row_nine, 4);
    viewIdMap.put(R.id.row_one, 5);
    viewIdMap.put(R.id.row_seven, 6);
    viewIdMap.put(R.id.row_six, 7);
    viewIdMap.put(R.id.row_three, 8);
    viewIdMap.put(R.id.row_two, 9);
  }

  private long dirtyFlags = -1L;

  public ActivityDeviceBaseConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private ActivityDeviceBaseConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[6], (CommonCellRowView) bindings[7], (CommonCellRowView) bindings[8], (CommonCellRowView) bindings[9]);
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
