package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareDeviceBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellShareChooseDevice;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellShareExpire;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellShareTarget;

  @NonNull
  public final android.widget.TextView tvPermissionManageLabel;

  protected ActivityShareDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellShareChooseDevice, com.pelnono.base.widget.CommonCellRowView cellShareExpire, com.pelnono.base.widget.CommonCellRowView cellShareTarget, android.widget.TextView tvPermissionManageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellShareChooseDevice = cellShareChooseDevice;
    this.cellShareExpire = cellShareExpire;
    this.cellShareTarget = cellShareTarget;
    this.tvPermissionManageLabel = tvPermissionManageLabel;
  }
}
