package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddProcessVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView endTimeRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView selectChannelRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView startTimeRow;

  protected ActivityAddProcessVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView endTimeRow, com.pelnono.base.widget.CommonCellRowView selectChannelRow, com.pelnono.base.widget.CommonCellRowView startTimeRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTimeRow = endTimeRow;
    this.selectChannelRow = selectChannelRow;
    this.startTimeRow = startTimeRow;
  }
}
