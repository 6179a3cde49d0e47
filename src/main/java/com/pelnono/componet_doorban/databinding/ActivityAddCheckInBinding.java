/*
 * Typed holder for the three CommonCellRowView rows of the add-check-in screen: address, director
 * name and point name.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddCheckInBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellCheckInAddress;

  @NonNull
  public final CommonCellRowView cellCheckInDirectorName;

  @NonNull
  public final CommonCellRowView cellCheckInPointName;

  /**
   * Views arrive in field order (address, director name, point name), which is not the order of
   * their slots in the implementation's bindings array.
   */
  protected ActivityAddCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellCheckInAddress, CommonCellRowView cellCheckInDirectorName,
      CommonCellRowView cellCheckInPointName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellCheckInAddress = cellCheckInAddress;
    this.cellCheckInDirectorName = cellCheckInDirectorName;
    this.cellCheckInPointName = cellCheckInPointName;
  }
}
