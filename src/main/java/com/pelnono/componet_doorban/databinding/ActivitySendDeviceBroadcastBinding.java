package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_send_device_broadcast: the views its screen reaches. */
public abstract class ActivitySendDeviceBroadcastBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView broadcastDeviceRow;

  @NonNull
  public final CommonCellRowView broadcastIntervalRow;

  @NonNull
  public final CommonCellRowView broadcastTimesRow;

  protected ActivitySendDeviceBroadcastBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView broadcastDeviceRow, CommonCellRowView broadcastIntervalRow, CommonCellRowView broadcastTimesRow) {
    super(bindingComponent, root, localFieldCount);
    this.broadcastDeviceRow = broadcastDeviceRow;
    this.broadcastIntervalRow = broadcastIntervalRow;
    this.broadcastTimesRow = broadcastTimesRow;
  }
}
