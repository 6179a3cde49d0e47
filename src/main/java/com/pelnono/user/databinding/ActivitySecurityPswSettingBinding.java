package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_security_psw_setting. */
public abstract class ActivitySecurityPswSettingBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView switchRow;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llModifyPsw;

  protected ActivitySecurityPswSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView switchRow, com.pelnono.base.widget.CommonCellRowView llModifyPsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchRow = switchRow;
    this.llModifyPsw = llModifyPsw;
  }
}
