/*
 * Typed holder for the add-device screen: thirteen CommonCellRowView rows and two TextView fields.
 * The constructor passes the binding component, root and local field count to ViewDataBinding,
 * then stores each view in the field of the same name. Its parameters list the rows in
 * alphabetical order of field name, then the two TextViews, which is not the order of the views'
 * slots in the implementation.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellDeviceAvatar;

  @NonNull
  public final CommonCellRowView cellDeviceBaseConfig;

  @NonNull
  public final CommonCellRowView cellDeviceBluetoothSwitch;

  @NonNull
  public final CommonCellRowView cellDeviceCarGate;

  @NonNull
  public final CommonCellRowView cellDeviceDoorBell;

  @NonNull
  public final CommonCellRowView cellDeviceExternalDoor;

  @NonNull
  public final CommonCellRowView cellDeviceLinkEstate;

  @NonNull
  public final CommonCellRowView cellDeviceLinkInsider;

  /**
   * cellDeviceName takes slot 1 in the implementation's slot order but is the ninth constructor
   * argument.
   */
  @NonNull
  public final CommonCellRowView cellDeviceName;

  @NonNull
  public final CommonCellRowView cellDeviceNotice;

  @NonNull
  public final CommonCellRowView cellDeviceVoice;

  @NonNull
  public final CommonCellRowView cellLinkedMonitor;

  @NonNull
  public final CommonCellRowView cellPropertyDeviceDoorBell;

  /**
   * One of the only two fields typed TextView rather than CommonCellRowView. Code that treats
   * every field as a row must skip these two.
   */
  @NonNull
  public final TextView tvDeviceLink;

  @NonNull
  public final TextView tvDeviceSecondLabel;

  /**
   * Takes fifteen views. Passing two rows in swapped positions still compiles because their types
   * match, and it silently exchanges them, so the caller's argument list must follow the field
   * order.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellDeviceAvatar, CommonCellRowView cellDeviceBaseConfig,
      CommonCellRowView cellDeviceBluetoothSwitch, CommonCellRowView cellDeviceCarGate,
      CommonCellRowView cellDeviceDoorBell, CommonCellRowView cellDeviceExternalDoor,
      CommonCellRowView cellDeviceLinkEstate, CommonCellRowView cellDeviceLinkInsider,
      CommonCellRowView cellDeviceName, CommonCellRowView cellDeviceNotice,
      CommonCellRowView cellDeviceVoice, CommonCellRowView cellLinkedMonitor,
      CommonCellRowView cellPropertyDeviceDoorBell, TextView tvDeviceLink,
      TextView tvDeviceSecondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellDeviceAvatar = cellDeviceAvatar;
    this.cellDeviceBaseConfig = cellDeviceBaseConfig;
    this.cellDeviceBluetoothSwitch = cellDeviceBluetoothSwitch;
    this.cellDeviceCarGate = cellDeviceCarGate;
    this.cellDeviceDoorBell = cellDeviceDoorBell;
    this.cellDeviceExternalDoor = cellDeviceExternalDoor;
    this.cellDeviceLinkEstate = cellDeviceLinkEstate;
    this.cellDeviceLinkInsider = cellDeviceLinkInsider;
    this.cellDeviceName = cellDeviceName;
    this.cellDeviceNotice = cellDeviceNotice;
    this.cellDeviceVoice = cellDeviceVoice;
    this.cellLinkedMonitor = cellLinkedMonitor;
    this.cellPropertyDeviceDoorBell = cellPropertyDeviceDoorBell;
    this.tvDeviceLink = tvDeviceLink;
    this.tvDeviceSecondLabel = tvDeviceSecondLabel;
  }
}
