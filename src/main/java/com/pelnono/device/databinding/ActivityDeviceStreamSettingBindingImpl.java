package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceStreamSettingBindingImpl extends ActivityDeviceStreamSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cell_stream_first, 1);
    sViewsWithIds.put(R.id.cell_stream_second, 2);
    sViewsWithIds.put(R.id.cell_stream_third, 3);
    sViewsWithIds.put(R.id.cell_stream_fourth, 4);
    sViewsWithIds.put(R.id.cell_device_stream_register_psw, 5);
    sViewsWithIds.put(R.id.cell_device_stream_sip_server_ip, 6);
    sViewsWithIds.put(R.id.cell_device_stream_sip_server_no, 7);
    sViewsWithIds.put(R.id.cell_device_stream_sip_server_port, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityDeviceStreamSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceStreamSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
            );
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
