package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_timeout_limit_access: the views its screen reaches. */
public abstract class ActivityTimeoutLimitAccessBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView receivePayEndTimeRow;

  @NonNull
  public final CommonCellRowView timeOutLimitAccessRow;

  protected ActivityTimeoutLimitAccessBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView receivePayEndTimeRow, CommonCellRowView timeOutLimitAccessRow) {
    super(bindingComponent, root, localFieldCount);
    this.receivePayEndTimeRow = receivePayEndTimeRow;
    this.timeOutLimitAccessRow = timeOutLimitAccessRow;
  }
}
