package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_personal_virtual_nick. */
public abstract class ActivityPersonalVirtualNickBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText etNick;
  @NonNull public final android.widget.TextView etLenth;
  @NonNull public final android.widget.LinearLayout llBtnSave;

  protected ActivityPersonalVirtualNickBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etNick, android.widget.TextView etLenth, android.widget.LinearLayout llBtnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNick = etNick;
    this.etLenth = etLenth;
    this.llBtnSave = llBtnSave;
  }
}
