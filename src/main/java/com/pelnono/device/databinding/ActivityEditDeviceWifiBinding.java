package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditDeviceWifiBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView deviceNameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView wifiNameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView wifiPasswordRow;

  protected ActivityEditDeviceWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView deviceNameRow, com.pelnono.base.widget.CommonCellRowView wifiNameRow, com.pelnono.base.widget.CommonCellRowView wifiPasswordRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNameRow = deviceNameRow;
    this.wifiNameRow = wifiNameRow;
    this.wifiPasswordRow = wifiPasswordRow;
  }
}
