package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHistoryTrackingNewUiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgPlayClick;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMonitorMenu;

  @NonNull
  public final android.view.View trackingMonitorHint;

  @NonNull
  public final android.widget.TextView tvSwitchStream;

  @NonNull
  public final com.pelnono.thirdlib.calendarview.YhCalendarView yhCalendarView;

  protected ActivityHistoryTrackingNewUiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgPlayClick, androidx.recyclerview.widget.RecyclerView rlvList, androidx.recyclerview.widget.RecyclerView rlvMonitorList, androidx.recyclerview.widget.RecyclerView rlvMonitorMenu, android.view.View trackingMonitorHint, android.widget.TextView tvSwitchStream, com.pelnono.thirdlib.calendarview.YhCalendarView yhCalendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlayClick = imgPlayClick;
    this.rlvList = rlvList;
    this.rlvMonitorList = rlvMonitorList;
    this.rlvMonitorMenu = rlvMonitorMenu;
    this.trackingMonitorHint = trackingMonitorHint;
    this.tvSwitchStream = tvSwitchStream;
    this.yhCalendarView = yhCalendarView;
  }

  @Nullable
  protected Boolean mIsPause;

  @Nullable
  protected Boolean mIsShowMonitor;

  public abstract void setIsPause(@Nullable Boolean isPause);

  @Nullable
  public Boolean getIsPause() {
    return mIsPause;
  }

  public abstract void setIsShowMonitor(@Nullable Boolean isShowMonitor);

  @Nullable
  public Boolean getIsShowMonitor() {
    return mIsShowMonitor;
  }
}
