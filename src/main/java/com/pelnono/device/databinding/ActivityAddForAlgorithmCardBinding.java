package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddForAlgorithmCardBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView bindChannelRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView equipCompRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView equipNameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView streamDevIdRow;

  protected ActivityAddForAlgorithmCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView bindChannelRow, com.pelnono.base.widget.CommonCellRowView equipCompRow, com.pelnono.base.widget.CommonCellRowView equipNameRow, com.pelnono.base.widget.CommonCellRowView streamDevIdRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindChannelRow = bindChannelRow;
    this.equipCompRow = equipCompRow;
    this.equipNameRow = equipNameRow;
    this.streamDevIdRow = streamDevIdRow;
  }
}
