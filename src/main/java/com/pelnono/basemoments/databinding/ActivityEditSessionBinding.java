/*
 * Gives typed access to sixteen views of a form layout, five RelativeLayout rows and eleven
 * TextViews named for start time, end time, location, session list, session ticket and a save
 * action. All are final and set once by a subclass constructor.
 */
package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditSessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView editSave;

  /**
   * Day and hour of each time are separate TextViews.
   */
  @NonNull
  public final TextView endTimeDay;

  @NonNull
  public final TextView endTimeHour;

  @NonNull
  public final RelativeLayout endTimeRlly;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RelativeLayout locationRlly;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView rightIcon1;

  @NonNull
  public final TextView rightIcon2;

  @NonNull
  public final RelativeLayout sessionListRlly;

  @NonNull
  public final TextView sessionListValue;

  @NonNull
  public final RelativeLayout sessionTicketRlly;

  @NonNull
  public final TextView sessionTicketValue;

  @NonNull
  public final TextView startTimeDay;

  @NonNull
  public final TextView startTimeHour;

  @NonNull
  public final RelativeLayout startTimeRlly;

  /**
   * Sixteen view parameters in alphabetical order of field name, independent of layout position;
   * since eleven share the TextView type, passing them out of order would bind the wrong views
   * without a compile error.
   */
  protected ActivityEditSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editSave, TextView endTimeDay, TextView endTimeHour, RelativeLayout endTimeRlly,
      TextView locationName, RelativeLayout locationRlly, TextView locationValue,
      TextView rightIcon1, TextView rightIcon2, RelativeLayout sessionListRlly,
      TextView sessionListValue, RelativeLayout sessionTicketRlly, TextView sessionTicketValue,
      TextView startTimeDay, TextView startTimeHour, RelativeLayout startTimeRlly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSave = editSave;
    this.endTimeDay = endTimeDay;
    this.endTimeHour = endTimeHour;
    this.endTimeRlly = endTimeRlly;
    this.locationName = locationName;
    this.locationRlly = locationRlly;
    this.locationValue = locationValue;
    this.rightIcon1 = rightIcon1;
    this.rightIcon2 = rightIcon2;
    this.sessionListRlly = sessionListRlly;
    this.sessionListValue = sessionListValue;
    this.sessionTicketRlly = sessionTicketRlly;
    this.sessionTicketValue = sessionTicketValue;
    this.startTimeDay = startTimeDay;
    this.startTimeHour = startTimeHour;
    this.startTimeRlly = startTimeRlly;
  }
}
