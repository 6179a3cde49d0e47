package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditAccessRuleTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellEndTime;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellPeriodRepeatRule;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellStartTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvRepeatRules;

  protected ActivityEditAccessRuleTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellEndTime, com.pelnono.base.widget.CommonCellRowView cellPeriodRepeatRule, com.pelnono.base.widget.CommonCellRowView cellStartTime, androidx.recyclerview.widget.RecyclerView rlvRepeatRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellEndTime = cellEndTime;
    this.cellPeriodRepeatRule = cellPeriodRepeatRule;
    this.cellStartTime = cellStartTime;
    this.rlvRepeatRules = rlvRepeatRules;
  }
}
