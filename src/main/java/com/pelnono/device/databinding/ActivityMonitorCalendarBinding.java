package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMonitorCalendarBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.thirdlib.calendarview.CalendarView calendarView;

  @NonNull
  public final android.widget.TextView monthText;

  @NonNull
  public final android.widget.ImageView nextButton;

  @NonNull
  public final android.widget.ImageView prevButton;

  @NonNull
  public final com.pelnono.monitor.view.RoundMenuView roundMenuView;

  @NonNull
  public final com.pelnono.thirdlib.calendarview.TimeRuleView timeRuleView;

  protected ActivityMonitorCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.thirdlib.calendarview.CalendarView calendarView, android.widget.TextView monthText, android.widget.ImageView nextButton, android.widget.ImageView prevButton, com.pelnono.monitor.view.RoundMenuView roundMenuView, com.pelnono.thirdlib.calendarview.TimeRuleView timeRuleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.roundMenuView = roundMenuView;
    this.timeRuleView = timeRuleView;
  }
}
