package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullscreenMonitorBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutPlay;

  @NonNull
  public final android.widget.RelativeLayout rlMenu;

  protected ActivityFullscreenMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View layoutPlay, android.widget.RelativeLayout rlMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPlay = layoutPlay;
    this.rlMenu = rlMenu;
  }
}
