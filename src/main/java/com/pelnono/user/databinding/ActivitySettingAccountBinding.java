package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_setting_account. */
public abstract class ActivitySettingAccountBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llChangePhone;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llPwd;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView cellCommonEquipManager;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llOtherLogin;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llCancellation;

  protected ActivitySettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView llChangePhone, com.pelnono.base.widget.CommonCellRowView llPwd, com.pelnono.base.widget.CommonCellRowView cellCommonEquipManager, com.pelnono.base.widget.CommonCellRowView llOtherLogin, com.pelnono.base.widget.CommonCellRowView llCancellation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChangePhone = llChangePhone;
    this.llPwd = llPwd;
    this.cellCommonEquipManager = cellCommonEquipManager;
    this.llOtherLogin = llOtherLogin;
    this.llCancellation = llCancellation;
  }
}
