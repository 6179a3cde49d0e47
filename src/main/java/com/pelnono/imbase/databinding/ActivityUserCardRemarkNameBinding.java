package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The remark editor: the name field and its save button. */
public abstract class ActivityUserCardRemarkNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etValue;

  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  protected ActivityUserCardRemarkNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etValue, android.widget.LinearLayout llBtnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.llBtnSave = llBtnSave;
  }
}
