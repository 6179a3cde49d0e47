package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_check_in_record_detail: the views its screen reaches. */
public abstract class ActivityCheckInRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellRecordUser;

  protected ActivityCheckInRecordDetailBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellRecordUser) {
    super(bindingComponent, root, localFieldCount);
    this.cellRecordUser = cellRecordUser;
  }
}
