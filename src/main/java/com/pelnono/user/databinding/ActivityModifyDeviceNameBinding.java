package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_modify_device_name. */
public abstract class ActivityModifyDeviceNameBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText etInputText;
  @NonNull public final android.widget.Button btnSureSubmit;

  protected ActivityModifyDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etInputText, android.widget.Button btnSureSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputText = etInputText;
    this.btnSureSubmit = btnSureSubmit;
  }
}
