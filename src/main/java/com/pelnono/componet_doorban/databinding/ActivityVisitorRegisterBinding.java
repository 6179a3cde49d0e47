package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_visitor_register: the views its screen reaches. */
public abstract class ActivityVisitorRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellHouseNum;

  @NonNull
  public final CommonCellRowView cellValidTime;

  @NonNull
  public final CommonCellRowView cellVisitorAvatar;

  @NonNull
  public final CommonCellRowView cellVisitorName;

  @NonNull
  public final CommonCellRowView cellVisitorPhone;

  @NonNull
  public final TextView tvFaceTip;

  protected ActivityVisitorRegisterBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellHouseNum, CommonCellRowView cellValidTime, CommonCellRowView cellVisitorAvatar, CommonCellRowView cellVisitorName, CommonCellRowView cellVisitorPhone, TextView tvFaceTip) {
    super(bindingComponent, root, localFieldCount);
    this.cellHouseNum = cellHouseNum;
    this.cellValidTime = cellValidTime;
    this.cellVisitorAvatar = cellVisitorAvatar;
    this.cellVisitorName = cellVisitorName;
    this.cellVisitorPhone = cellVisitorPhone;
    this.tvFaceTip = tvFaceTip;
  }
}
