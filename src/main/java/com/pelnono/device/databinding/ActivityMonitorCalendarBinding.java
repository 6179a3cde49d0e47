package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMonitorCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View calendarView;

  @NonNull
  public final android.widget.TextView monthText;

  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final android.widget.Button prevButton;

  @NonNull
  public final android.view.View roundMenuView;

  @NonNull
  public final android.view.View timeRuleView;

  protected ActivityMonitorCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View calendarView, android.widget.TextView monthText, android.widget.Button nextButton, android.widget.Button prevButton, android.view.View roundMenuView, android.view.View timeRuleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.roundMenuView = roundMenuView;
    this.timeRuleView = timeRuleView;
  }
}
