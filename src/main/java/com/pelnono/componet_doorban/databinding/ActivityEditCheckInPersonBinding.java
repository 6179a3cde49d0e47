package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_edit_check_in_person: the views its screen reaches. */
public abstract class ActivityEditCheckInPersonBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellPersonIdCard;

  @NonNull
  public final CommonCellRowView cellPersonName;

  @NonNull
  public final CommonCellRowView cellPersonPhone;

  protected ActivityEditCheckInPersonBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellPersonIdCard, CommonCellRowView cellPersonName, CommonCellRowView cellPersonPhone) {
    super(bindingComponent, root, localFieldCount);
    this.cellPersonIdCard = cellPersonIdCard;
    this.cellPersonName = cellPersonName;
    this.cellPersonPhone = cellPersonPhone;
  }
}
