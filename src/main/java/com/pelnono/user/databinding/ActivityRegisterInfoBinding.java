package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_register_info. */
public abstract class ActivityRegisterInfoBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView civAvatar;
  @NonNull public final android.widget.EditText etNick;
  @NonNull public final android.widget.Button btnSave;

  protected ActivityRegisterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView civAvatar, android.widget.EditText etNick, android.widget.Button btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civAvatar = civAvatar;
    this.etNick = etNick;
    this.btnSave = btnSave;
  }
}
