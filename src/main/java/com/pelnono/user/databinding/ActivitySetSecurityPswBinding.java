package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_set_security_psw. */
public abstract class ActivitySetSecurityPswBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText etPswOne;
  @NonNull public final android.widget.CheckBox cbShowPswOne;
  @NonNull public final android.widget.EditText etPswTwo;
  @NonNull public final android.widget.CheckBox cbShowPswTwo;
  @NonNull public final android.widget.TextView tvErrorTip;
  @NonNull public final android.widget.Button btnSaveOperate;

  protected ActivitySetSecurityPswBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPswOne, android.widget.CheckBox cbShowPswOne, android.widget.EditText etPswTwo, android.widget.CheckBox cbShowPswTwo, android.widget.TextView tvErrorTip, android.widget.Button btnSaveOperate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPswOne = etPswOne;
    this.cbShowPswOne = cbShowPswOne;
    this.etPswTwo = etPswTwo;
    this.cbShowPswTwo = cbShowPswTwo;
    this.tvErrorTip = tvErrorTip;
    this.btnSaveOperate = btnSaveOperate;
  }
}
