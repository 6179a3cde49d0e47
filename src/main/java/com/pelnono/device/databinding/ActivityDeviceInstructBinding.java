/*
 * Gives typed, final access to three row views of one inflated layout, so callers can use them
 * directly instead of searching the view tree by id. A subclass finds the views and passes them
 * in, and the base binding keeps the root view and tracking state.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceInstructBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellInstructNormalClose;

  @NonNull
  public final CommonCellRowView cellInstructNormalOpen;

  @NonNull
  public final CommonCellRowView cellInstructVoiceBroadcast;

  protected ActivityDeviceInstructBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellInstructNormalClose, CommonCellRowView cellInstructNormalOpen,
      CommonCellRowView cellInstructVoiceBroadcast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellInstructNormalClose = cellInstructNormalClose;
    this.cellInstructNormalOpen = cellInstructNormalOpen;
    this.cellInstructVoiceBroadcast = cellInstructVoiceBroadcast;
  }
}
