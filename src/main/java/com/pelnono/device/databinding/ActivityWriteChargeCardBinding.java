package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWriteChargeCardBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSetWriteDevice;

  protected ActivityWriteChargeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellSetWriteDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellSetWriteDevice = cellSetWriteDevice;
  }
}
