package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The business editor: name field, matches and save button. */
public abstract class ActivityPersonalBusinessAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText businessNameEdit;

  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  protected ActivityPersonalBusinessAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText businessNameEdit, android.widget.LinearLayout llBtnSave, androidx.recyclerview.widget.RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessNameEdit = businessNameEdit;
    this.llBtnSave = llBtnSave;
    this.rcyList = rcyList;
  }
}
