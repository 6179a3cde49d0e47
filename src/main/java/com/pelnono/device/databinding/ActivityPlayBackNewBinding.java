package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlayBackNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.view.View calendarView;

  @NonNull
  public final android.view.View fullScreen;

  @NonNull
  public final android.view.View layoutPlay;

  @NonNull
  public final android.widget.ImageView playImage;

  @NonNull
  public final android.view.View playing;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  @NonNull
  public final android.view.View zoomView;

  protected ActivityPlayBackNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backImage, android.view.View calendarView, android.view.View fullScreen, android.view.View layoutPlay, android.widget.ImageView playImage, android.view.View playing, androidx.recyclerview.widget.RecyclerView rlvList, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu, android.view.View zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.calendarView = calendarView;
    this.fullScreen = fullScreen;
    this.layoutPlay = layoutPlay;
    this.playImage = playImage;
    this.playing = playing;
    this.rlvList = rlvList;
    this.rlvMonitorMenu = rlvMonitorMenu;
    this.zoomView = zoomView;
  }
}
