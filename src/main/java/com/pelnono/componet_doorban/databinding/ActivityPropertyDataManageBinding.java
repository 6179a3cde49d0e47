package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_property_data_manage: the views its screen reaches. */
public abstract class ActivityPropertyDataManageBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellOperateLog;

  protected ActivityPropertyDataManageBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellOperateLog) {
    super(bindingComponent, root, localFieldCount);
    this.cellOperateLog = cellOperateLog;
  }
}
