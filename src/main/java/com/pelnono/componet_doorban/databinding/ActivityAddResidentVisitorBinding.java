/*
 * Gives typed access to the eight CommonCellRowView rows of a visitor form: avatar, name, phone,
 * ID card, student number, relationship, entry end time and access time. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding. It then stores each row in
 * a final field, in the order its subclass passes them.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/**
 * @description 添加访客界面
 */
public abstract class ActivityAddResidentVisitorBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView residentAccessTime;

  @NonNull
  public final CommonCellRowView residentVisitorRelationship;

  @NonNull
  public final CommonCellRowView visitorAvatar;

  @NonNull
  public final CommonCellRowView visitorEnterEndTime;

  @NonNull
  public final CommonCellRowView visitorIdCard;

  @NonNull
  public final CommonCellRowView visitorName;

  @NonNull
  public final CommonCellRowView visitorPhone;

  @NonNull
  public final CommonCellRowView visitorStudentNumber;

  /**
   * Every parameter has the same type. A caller that swaps two arguments still compiles and simply
   * puts the wrong row in a field, so the order here must match the subclass call.
   */
  protected ActivityAddResidentVisitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView residentAccessTime,
      CommonCellRowView residentVisitorRelationship, CommonCellRowView visitorAvatar,
      CommonCellRowView visitorEnterEndTime, CommonCellRowView visitorIdCard,
      CommonCellRowView visitorName, CommonCellRowView visitorPhone,
      CommonCellRowView visitorStudentNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentAccessTime = residentAccessTime;
    this.residentVisitorRelationship = residentVisitorRelationship;
    this.visitorAvatar = visitorAvatar;
    this.visitorEnterEndTime = visitorEnterEndTime;
    this.visitorIdCard = visitorIdCard;
    this.visitorName = visitorName;
    this.visitorPhone = visitorPhone;
    this.visitorStudentNumber = visitorStudentNumber;
  }
}
