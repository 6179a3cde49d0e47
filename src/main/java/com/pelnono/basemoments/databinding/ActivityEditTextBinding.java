/*
 * Holds final references to a layout's EditText, two TextViews and their surrounding
 * RelativeLayout, assigned once by the subclass constructor.
 */
package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText editEdittext;

  @NonNull
  public final TextView editSave;

  @NonNull
  public final TextView editSize;

  @NonNull
  public final RelativeLayout trendsEditScheduleEditLlyt;

  /**
   * Order is editEdittext, editSave, editSize, then the RelativeLayout; the subclass passes slots
   * 2, 4, 3 and 1 to match.
   */
  protected ActivityEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editEdittext, TextView editSave, TextView editSize,
      RelativeLayout trendsEditScheduleEditLlyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEdittext = editEdittext;
    this.editSave = editSave;
    this.editSize = editSize;
    this.trendsEditScheduleEditLlyt = trendsEditScheduleEditLlyt;
  }
}
