package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySceneFlowDelaySetBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellIntervalTimes;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellTimeDelay;

  protected ActivitySceneFlowDelaySetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellIntervalTimes, com.pelnono.base.widget.CommonCellRowView cellTimeDelay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellIntervalTimes = cellIntervalTimes;
    this.cellTimeDelay = cellTimeDelay;
  }
}
