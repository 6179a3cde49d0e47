/*
 * Exposes ten row views of one layout as public final fields, each assigned once when the binding
 * is built and read directly by screen code afterwards. A subclass locates the views in the
 * inflated tree and passes them to the protected constructor, which also hands the root view and
 * local field count to the base binding.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceLogSwitchBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellAllLogSwitch;

  @NonNull
  public final CommonCellRowView cellBltLogSwitch;

  @NonNull
  public final CommonCellRowView cellFileDownSwitch;

  @NonNull
  public final CommonCellRowView cellKeyBoardSwitch;

  @NonNull
  public final CommonCellRowView cellNetworkLogSwitch;

  @NonNull
  public final CommonCellRowView cellOpenDoorSwitch;

  @NonNull
  public final CommonCellRowView cellOtherLogSwitch;

  @NonNull
  public final CommonCellRowView cellSwipeCardSwitch;

  @NonNull
  public final CommonCellRowView cellSystemLogSwitch;

  @NonNull
  public final CommonCellRowView cellV831RunLogSwitch;

  /**
   * Views are taken in the parameter order shown, which matches the field order; a caller that
   * swaps two arguments of this one shared type still compiles but wires the wrong row.
   */
  protected ActivityDeviceLogSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cellAllLogSwitch, CommonCellRowView cellBltLogSwitch,
      CommonCellRowView cellFileDownSwitch, CommonCellRowView cellKeyBoardSwitch,
      CommonCellRowView cellNetworkLogSwitch, CommonCellRowView cellOpenDoorSwitch,
      CommonCellRowView cellOtherLogSwitch, CommonCellRowView cellSwipeCardSwitch,
      CommonCellRowView cellSystemLogSwitch, CommonCellRowView cellV831RunLogSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellAllLogSwitch = cellAllLogSwitch;
    this.cellBltLogSwitch = cellBltLogSwitch;
    this.cellFileDownSwitch = cellFileDownSwitch;
    this.cellKeyBoardSwitch = cellKeyBoardSwitch;
    this.cellNetworkLogSwitch = cellNetworkLogSwitch;
    this.cellOpenDoorSwitch = cellOpenDoorSwitch;
    this.cellOtherLogSwitch = cellOtherLogSwitch;
    this.cellSwipeCardSwitch = cellSwipeCardSwitch;
    this.cellSystemLogSwitch = cellSystemLogSwitch;
    this.cellV831RunLogSwitch = cellV831RunLogSwitch;
  }
}
