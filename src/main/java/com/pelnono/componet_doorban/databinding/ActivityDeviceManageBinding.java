package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_device_manage: the views its screen reaches. */
public abstract class ActivityDeviceManageBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellBroadcastDevice;

  @NonNull
  public final CommonCellRowView cellDoorDevice;

  @NonNull
  public final CommonCellRowView cellWriteDevice;

  protected ActivityDeviceManageBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellBroadcastDevice, CommonCellRowView cellDoorDevice, CommonCellRowView cellWriteDevice) {
    super(bindingComponent, root, localFieldCount);
    this.cellBroadcastDevice = cellBroadcastDevice;
    this.cellDoorDevice = cellDoorDevice;
    this.cellWriteDevice = cellWriteDevice;
  }
}
