package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMonitorRlvPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  protected ActivityMonitorRlvPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, androidx.recyclerview.widget.RecyclerView rlvMonitorList, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rlvMonitorList = rlvMonitorList;
    this.rlvMonitorMenu = rlvMonitorMenu;
  }
}
