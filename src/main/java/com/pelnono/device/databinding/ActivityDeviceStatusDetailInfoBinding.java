/*
 * Gives typed, final access to eight device-detail row views of one layout for screen code to read
 * directly. The protected constructor hands the root and field count to the base binding and then
 * stores each view once.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceStatusDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceBelong;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceCode;

  @NonNull
  public final CommonCellRowView cellDeviceGroup;

  @NonNull
  public final CommonCellRowView cellDeviceImei;

  @NonNull
  public final CommonCellRowView cellDeviceName;

  @NonNull
  public final CommonCellRowView cellDeviceType;

  @NonNull
  public final CommonCellRowView cellDeviceV831Version;

  @NonNull
  public final CommonCellRowView cellDeviceVersion;

  /**
   * Parameter order differs from field order: the belong and code rows come last here though they
   * are declared first, so callers must follow this list, not the fields. Every argument has the
   * same type, so a swap still compiles.
   */
  protected ActivityDeviceStatusDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cellDeviceGroup, CommonCellRowView cellDeviceImei,
      CommonCellRowView cellDeviceName, CommonCellRowView cellDeviceType,
      CommonCellRowView cellDeviceV831Version, CommonCellRowView cellDeviceVersion, com.pelnono.base.widget.CommonCellRowView cellDeviceBelong, com.pelnono.base.widget.CommonCellRowView cellDeviceCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellDeviceBelong = cellDeviceBelong;
    this.cellDeviceCode = cellDeviceCode;
    this.cellDeviceGroup = cellDeviceGroup;
    this.cellDeviceImei = cellDeviceImei;
    this.cellDeviceName = cellDeviceName;
    this.cellDeviceType = cellDeviceType;
    this.cellDeviceV831Version = cellDeviceV831Version;
    this.cellDeviceVersion = cellDeviceVersion;
  }
}
