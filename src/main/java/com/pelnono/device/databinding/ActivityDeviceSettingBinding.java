/*
 * Exposes nine configuration row views of one layout as public final fields that screen code reads
 * directly. The protected constructor passes the root and local field count to the base binding
 * and stores the views in its parameter order. A subclass finds the views and decides which one
 * fills each parameter.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellConfigBluetoothSwitchKeyLink;

  @NonNull
  public final CommonCellRowView cellConfigFace;

  @NonNull
  public final CommonCellRowView cellConfigKey;

  @NonNull
  public final CommonCellRowView cellConfigKeyboard;

  @NonNull
  public final CommonCellRowView cellConfigPower;

  @NonNull
  public final CommonCellRowView cellConfigPsw;

  @NonNull
  public final CommonCellRowView cellConfigRemote;

  @NonNull
  public final CommonCellRowView cellConfigScan;

  @NonNull
  public final CommonCellRowView cellConfigSwitchLink;

  /**
   * All nine parameters share one type, so the compiler cannot catch swapped arguments; keep
   * callers in this exact order, which matches the field declarations.
   */
  protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellConfigBluetoothSwitchKeyLink, CommonCellRowView cellConfigFace,
      CommonCellRowView cellConfigKey, CommonCellRowView cellConfigKeyboard,
      CommonCellRowView cellConfigPower, CommonCellRowView cellConfigPsw,
      CommonCellRowView cellConfigRemote, CommonCellRowView cellConfigScan,
      CommonCellRowView cellConfigSwitchLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellConfigBluetoothSwitchKeyLink = cellConfigBluetoothSwitchKeyLink;
    this.cellConfigFace = cellConfigFace;
    this.cellConfigKey = cellConfigKey;
    this.cellConfigKeyboard = cellConfigKeyboard;
    this.cellConfigPower = cellConfigPower;
    this.cellConfigPsw = cellConfigPsw;
    this.cellConfigRemote = cellConfigRemote;
    this.cellConfigScan = cellConfigScan;
    this.cellConfigSwitchLink = cellConfigSwitchLink;
  }
}
