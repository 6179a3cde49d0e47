package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullscreenPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button fullscreenButton;

  @NonNull
  public final android.widget.FrameLayout layoutPlay;

  @NonNull
  public final android.widget.ImageButton playClickButton;

  @NonNull
  public final android.widget.RelativeLayout rlMenu;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  @NonNull
  public final android.widget.TextView speedText;

  @NonNull
  public final android.widget.SeekBar timeSeek;

  @NonNull
  public final android.widget.TextView timeSeekText;

  @NonNull
  public final com.pelnono.base.view.ZoomView zoomView;

  protected ActivityFullscreenPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button fullscreenButton, android.widget.FrameLayout layoutPlay, android.widget.ImageButton playClickButton, android.widget.RelativeLayout rlMenu, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu, android.widget.TextView speedText, android.widget.SeekBar timeSeek, android.widget.TextView timeSeekText, com.pelnono.base.view.ZoomView zoomView) {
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
