package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.R;

import android.widget.LinearLayout;
import com.pelnono.base.widget.CommonCellRowView;

public class ActivityNfcWriteCardBindingImpl extends ActivityNfcWriteCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cell_card_key_end_time, 1);
    viewIdMap.put(R.id.cell_card_key_start_time, 2);
    viewIdMap.put(R.id.cell_set_end_time, 3);
    viewIdMap.put(R.id.cell_set_write_device, 4);
    viewIdMap.put(R.id.cell_write_card_type, 5);
    viewIdMap.put(R.id.ll_card_key_time_container, 6);
  }

  private long dirtyFlags = -1L;

  public ActivityNfcWriteCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private ActivityNfcWriteCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[5], (LinearLayout) bindings[6]);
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
