package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIdKeyUserPhoneBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellItemIdKeyUserPhone;

  protected ItemIdKeyUserPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellItemIdKeyUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellItemIdKeyUserPhone = cellItemIdKeyUserPhone;
  }
}
