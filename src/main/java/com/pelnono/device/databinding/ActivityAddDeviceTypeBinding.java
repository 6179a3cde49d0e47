package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView areaNetworkTypeRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellAddYhType;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView ipTypeRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView listLanRow;

  protected ActivityAddDeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView areaNetworkTypeRow, com.pelnono.base.widget.CommonCellRowView cellAddYhType, com.pelnono.base.widget.CommonCellRowView ipTypeRow, com.pelnono.base.widget.CommonCellRowView listLanRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaNetworkTypeRow = areaNetworkTypeRow;
    this.cellAddYhType = cellAddYhType;
    this.ipTypeRow = ipTypeRow;
    this.listLanRow = listLanRow;
  }
}
