package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectAssociateMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBoxSelectAll;

  @NonNull
  public final android.widget.LinearLayout linearAllSelect;

  @NonNull
  public final android.widget.TextView tvSelect;

  protected ActivitySelectAssociateMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBoxSelectAll, android.widget.LinearLayout linearAllSelect, android.widget.TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.linearAllSelect = linearAllSelect;
    this.tvSelect = tvSelect;
  }
}
