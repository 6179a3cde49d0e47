package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_personal_modify_hg_id that its screen uses. */
public abstract class ActivityPersonalModifyHgIdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  @NonNull
  public final android.widget.EditText etHgID;

  protected ActivityPersonalModifyHgIdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llBtnSave, android.widget.EditText etHgID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtnSave = llBtnSave;
    this.etHgID = etHgID;
  }
}
