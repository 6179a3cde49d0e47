/*
 * Exposes a layout's EditText inside a RelativeLayout, a FlexboxLayout and three TextViews as
 * final fields filled once by the subclass constructor.
 */
package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ActivityEditLabelsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLabel;

  @NonNull
  public final EditText editEdittext;

  @NonNull
  public final RelativeLayout editEdittextRlyt;

  @NonNull
  public final TextView editSave;

  @NonNull
  public final FlexboxLayout labelFlexLayout;

  @NonNull
  public final TextView labelLengthHint;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass its binding
   * slots in that same order.
   */
  protected ActivityEditLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addLabel, EditText editEdittext, RelativeLayout editEdittextRlyt,
      TextView editSave, FlexboxLayout labelFlexLayout, TextView labelLengthHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLabel = addLabel;
    this.editEdittext = editEdittext;
    this.editEdittextRlyt = editEdittextRlyt;
    this.editSave = editSave;
    this.labelFlexLayout = labelFlexLayout;
    this.labelLengthHint = labelLengthHint;
  }
}
