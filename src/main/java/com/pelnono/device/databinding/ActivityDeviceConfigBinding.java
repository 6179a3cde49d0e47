/*
 * Holds typed references to the device config screen's rows as five CommonCellRowView fields,
 * filled once through the protected constructor.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceConfigBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellFaceIdentifyNirValue;

  @NonNull
  public final CommonCellRowView nirValueCell;

  @NonNull
  public final CommonCellRowView identifyValueCell;

  @NonNull
  public final CommonCellRowView faceSwitchCell;

  @NonNull
  public final CommonCellRowView qrSwitchCell;

  /**
   * The parameter order differs from the declaration order: cellFaceIdentifyNirValue comes last.
   * If a subclass passes one view for both it and nirValueCell, the two fields alias the same row.
   */
  protected ActivityDeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView nirValueCell, CommonCellRowView identifyValueCell,
      CommonCellRowView faceSwitchCell, CommonCellRowView qrSwitchCell, com.pelnono.base.widget.CommonCellRowView cellFaceIdentifyNirValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellFaceIdentifyNirValue = cellFaceIdentifyNirValue;
    this.nirValueCell = nirValueCell;
    this.identifyValueCell = identifyValueCell;
    this.faceSwitchCell = faceSwitchCell;
    this.qrSwitchCell = qrSwitchCell;
  }
}
