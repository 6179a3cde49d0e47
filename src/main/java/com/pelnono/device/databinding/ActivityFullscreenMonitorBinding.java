package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullscreenMonitorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout layoutPlay;

  @NonNull
  public final android.widget.RelativeLayout rlMenu;

  @NonNull
  public final android.widget.Button fullscreenButton;

  @NonNull
  public final com.pelnono.base.view.ZoomView zoomView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  protected ActivityFullscreenMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout layoutPlay, android.widget.RelativeLayout rlMenu, android.widget.Button fullscreenButton, com.pelnono.base.view.ZoomView zoomView, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPlay = layoutPlay;
    this.rlMenu = rlMenu;
    this.fullscreenButton = fullscreenButton;
    this.zoomView = zoomView;
    this.rlvMonitorMenu = rlvMonitorMenu;
  }
}
