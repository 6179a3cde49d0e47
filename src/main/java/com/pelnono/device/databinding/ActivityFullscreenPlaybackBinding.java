package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullscreenPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button fullscreenButton;

  @NonNull
  public final android.view.View layoutPlay;

  @NonNull
  public final android.widget.Button playClickButton;

  @NonNull
  public final android.widget.RelativeLayout rlMenu;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  @NonNull
  public final android.widget.TextView speedText;

  @NonNull
  public final android.view.View timeSeek;

  @NonNull
  public final android.widget.TextView timeSeekText;

  @NonNull
  public final android.view.View zoomView;

  protected ActivityFullscreenPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button fullscreenButton, android.view.View layoutPlay, android.widget.Button playClickButton, android.widget.RelativeLayout rlMenu, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu, android.widget.TextView speedText, android.view.View timeSeek, android.widget.TextView timeSeekText, android.view.View zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenButton = fullscreenButton;
    this.layoutPlay = layoutPlay;
    this.playClickButton = playClickButton;
    this.rlMenu = rlMenu;
    this.rlvMonitorMenu = rlvMonitorMenu;
    this.speedText = speedText;
    this.timeSeek = timeSeek;
    this.timeSeekText = timeSeekText;
    this.zoomView = zoomView;
  }
}
