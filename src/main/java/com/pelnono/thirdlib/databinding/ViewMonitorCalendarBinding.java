package com.pelnono.thirdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.thirdlib.R;

public abstract class ViewMonitorCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCalendarPre;

  @NonNull
  public final android.widget.TextView tvCalendarCurrentMonth;

  @NonNull
  public final android.widget.ImageView ivCalendarNext;

  @NonNull
  public final com.pelnono.thirdlib.calendarview.CalendarView calendarView;

  @NonNull
  public final com.pelnono.thirdlib.calendarview.TimeRuleView timeRuleView;

  protected ViewMonitorCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCalendarPre,
      android.widget.TextView tvCalendarCurrentMonth,
      android.widget.ImageView ivCalendarNext,
      com.pelnono.thirdlib.calendarview.CalendarView calendarView,
      com.pelnono.thirdlib.calendarview.TimeRuleView timeRuleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCalendarPre = ivCalendarPre;
    this.tvCalendarCurrentMonth = tvCalendarCurrentMonth;
    this.ivCalendarNext = ivCalendarNext;
    this.calendarView = calendarView;
    this.timeRuleView = timeRuleView;
  }

  @NonNull
  public static ViewMonitorCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_monitor_calendar, root, attachToRoot);
  }

  public static ViewMonitorCalendarBinding bind(@NonNull View view) {
    return (ViewMonitorCalendarBinding) bind(null, view, R.layout.view_monitor_calendar);
  }
}
