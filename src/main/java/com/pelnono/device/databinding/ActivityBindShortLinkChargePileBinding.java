package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindShortLinkChargePileBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceCode;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellShortLink;

  protected ActivityBindShortLinkChargePileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellDeviceCode, com.pelnono.base.widget.CommonCellRowView cellShortLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellDeviceCode = cellDeviceCode;
    this.cellShortLink = cellShortLink;
  }
}
