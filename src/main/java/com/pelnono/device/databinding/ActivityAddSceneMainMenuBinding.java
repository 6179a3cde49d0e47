package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddSceneMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView oneClickRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView passiveRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView scheduleRow;

  protected ActivityAddSceneMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView oneClickRow, com.pelnono.base.widget.CommonCellRowView passiveRow, com.pelnono.base.widget.CommonCellRowView scheduleRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oneClickRow = oneClickRow;
    this.passiveRow = passiveRow;
    this.scheduleRow = scheduleRow;
  }
}
