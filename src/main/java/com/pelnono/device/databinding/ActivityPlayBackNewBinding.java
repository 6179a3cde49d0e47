package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlayBackNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final com.pelnono.thirdlib.calendarview.YhCalendarView calendarView;

  @NonNull
  public final com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer layoutPlay;

  @NonNull
  public final android.widget.ImageView playImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  @NonNull
  public final com.pelnono.base.view.ZoomView zoomView;

  @Nullable
  protected Boolean mFullScreen;

  @Nullable
  protected Boolean mPlaying;

  protected ActivityPlayBackNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backImage, com.pelnono.thirdlib.calendarview.YhCalendarView calendarView, com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer layoutPlay, android.widget.ImageView playImage, androidx.recyclerview.widget.RecyclerView rlvList, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu, com.pelnono.base.view.ZoomView zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.calendarView = calendarView;
    this.layoutPlay = layoutPlay;
    this.playImage = playImage;
    this.rlvList = rlvList;
    this.rlvMonitorMenu = rlvMonitorMenu;
    this.zoomView = zoomView;
  }

  public abstract void setFullScreen(@Nullable Boolean fullScreen);

  @Nullable
  public Boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setPlaying(@Nullable Boolean playing);

  @Nullable
  public Boolean getPlaying() {
    return mPlaying;
  }
}
