package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The friend-group editor: the group name field and its save button. */
public abstract class ActivityAddGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edGroup;

  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  protected ActivityAddGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edGroup, android.widget.LinearLayout llBtnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edGroup = edGroup;
    this.llBtnSave = llBtnSave;
  }
}
