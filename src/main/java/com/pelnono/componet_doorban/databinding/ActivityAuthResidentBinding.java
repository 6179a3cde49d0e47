/*
 * Holds final references to five CommonCellRowView rows of a resident form: avatar, name, phone,
 * relationship and entry end time. Screen code reads them directly. ViewDataBinding receives the
 * binding component, root view and local field count before the rows are stored.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAuthResidentBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView residentAvatar;

  @NonNull
  public final CommonCellRowView residentEnterEndTime;

  @NonNull
  public final CommonCellRowView residentName;

  @NonNull
  public final CommonCellRowView residentPhone;

  @NonNull
  public final CommonCellRowView residentRelationship;

  /**
   * Rows arrive by position and all share one type, so the argument order must match the subclass
   * call exactly.
   */
  protected ActivityAuthResidentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView residentAvatar,
      CommonCellRowView residentEnterEndTime, CommonCellRowView residentName,
      CommonCellRowView residentPhone, CommonCellRowView residentRelationship) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentAvatar = residentAvatar;
    this.residentEnterEndTime = residentEnterEndTime;
    this.residentName = residentName;
    this.residentPhone = residentPhone;
    this.residentRelationship = residentRelationship;
  }
}
