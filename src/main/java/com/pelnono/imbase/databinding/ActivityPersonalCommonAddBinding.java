package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_personal_common_add that its screen uses. */
public abstract class ActivityPersonalCommonAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBtnSave;

  @NonNull
  public final android.widget.TextView tvGetCode;

  @NonNull
  public final android.widget.TextView tvAddErrorTip;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.EditText etValue;

  @NonNull
  public final android.widget.TextView tvAddTitle;

  protected ActivityPersonalCommonAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llBtnSave, android.widget.TextView tvGetCode, android.widget.TextView tvAddErrorTip, android.widget.TextView tvSave, android.widget.EditText etValue, android.widget.TextView tvAddTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtnSave = llBtnSave;
    this.tvGetCode = tvGetCode;
    this.tvAddErrorTip = tvAddErrorTip;
    this.tvSave = tvSave;
    this.etValue = etValue;
    this.tvAddTitle = tvAddTitle;
  }
}
