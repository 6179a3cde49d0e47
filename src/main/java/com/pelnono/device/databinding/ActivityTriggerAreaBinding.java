package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTriggerAreaBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView commReceiveAlerts;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView durationOfDelayRow;

  @NonNull
  public final com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer playRenderer;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView preRecordedDurationRow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.RelativeLayout relativeLayout;

  protected ActivityTriggerAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView commReceiveAlerts, com.pelnono.base.widget.CommonCellRowView durationOfDelayRow, com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer playRenderer, com.pelnono.base.widget.CommonCellRowView preRecordedDurationRow, androidx.recyclerview.widget.RecyclerView recycleView, android.widget.RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commReceiveAlerts = commReceiveAlerts;
    this.durationOfDelayRow = durationOfDelayRow;
    this.playRenderer = playRenderer;
    this.preRecordedDurationRow = preRecordedDurationRow;
    this.recycleView = recycleView;
    this.relativeLayout = relativeLayout;
  }
}
