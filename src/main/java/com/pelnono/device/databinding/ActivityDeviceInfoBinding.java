package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceEstateNumber;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceShortNumber;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellChargeRecord;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceAddress;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceAudioType;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceBaseConfig;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceBluetoothSwitch;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceCarGate;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceDirectionLimitSwitch;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceDoorBell;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceExternalDoor;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceGroup;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceLinkEstate;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceLinkInsider;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceLinkRoom;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceManageGroup;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceName;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceNotice;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDevicePortSetting;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamDevId;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSet;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceTalkVoice;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceVersion;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceVoice;

  @NonNull
  public final android.widget.TextView tvDeviceSetting;

  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellChargeRecord, com.pelnono.base.widget.CommonCellRowView cellDeviceAddress, com.pelnono.base.widget.CommonCellRowView cellDeviceAudioType, com.pelnono.base.widget.CommonCellRowView cellDeviceAvatar, com.pelnono.base.widget.CommonCellRowView cellDeviceBaseConfig, com.pelnono.base.widget.CommonCellRowView cellDeviceBluetoothSwitch, com.pelnono.base.widget.CommonCellRowView cellDeviceCarGate, com.pelnono.base.widget.CommonCellRowView cellDeviceDirectionLimitSwitch, com.pelnono.base.widget.CommonCellRowView cellDeviceDoorBell, com.pelnono.base.widget.CommonCellRowView cellDeviceExternalDoor, com.pelnono.base.widget.CommonCellRowView cellDeviceGroup, com.pelnono.base.widget.CommonCellRowView cellDeviceLinkEstate, com.pelnono.base.widget.CommonCellRowView cellDeviceLinkInsider, com.pelnono.base.widget.CommonCellRowView cellDeviceLinkRoom, com.pelnono.base.widget.CommonCellRowView cellDeviceManageGroup, com.pelnono.base.widget.CommonCellRowView cellDeviceName, com.pelnono.base.widget.CommonCellRowView cellDeviceNotice, com.pelnono.base.widget.CommonCellRowView cellDevicePortSetting, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamDevId, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSet, com.pelnono.base.widget.CommonCellRowView cellDeviceTalkVoice, com.pelnono.base.widget.CommonCellRowView cellDeviceVersion, com.pelnono.base.widget.CommonCellRowView cellDeviceVoice, android.widget.TextView tvDeviceSetting, com.pelnono.base.widget.CommonCellRowView cellDeviceEstateNumber, com.pelnono.base.widget.CommonCellRowView cellDeviceShortNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellDeviceEstateNumber = cellDeviceEstateNumber;
    this.cellDeviceShortNumber = cellDeviceShortNumber;
    this.cellChargeRecord = cellChargeRecord;
    this.cellDeviceAddress = cellDeviceAddress;
    this.cellDeviceAudioType = cellDeviceAudioType;
    this.cellDeviceAvatar = cellDeviceAvatar;
    this.cellDeviceBaseConfig = cellDeviceBaseConfig;
    this.cellDeviceBluetoothSwitch = cellDeviceBluetoothSwitch;
    this.cellDeviceCarGate = cellDeviceCarGate;
    this.cellDeviceDirectionLimitSwitch = cellDeviceDirectionLimitSwitch;
    this.cellDeviceDoorBell = cellDeviceDoorBell;
    this.cellDeviceExternalDoor = cellDeviceExternalDoor;
    this.cellDeviceGroup = cellDeviceGroup;
    this.cellDeviceLinkEstate = cellDeviceLinkEstate;
    this.cellDeviceLinkInsider = cellDeviceLinkInsider;
    this.cellDeviceLinkRoom = cellDeviceLinkRoom;
    this.cellDeviceManageGroup = cellDeviceManageGroup;
    this.cellDeviceName = cellDeviceName;
    this.cellDeviceNotice = cellDeviceNotice;
    this.cellDevicePortSetting = cellDevicePortSetting;
    this.cellDeviceStreamDevId = cellDeviceStreamDevId;
    this.cellDeviceStreamSet = cellDeviceStreamSet;
    this.cellDeviceTalkVoice = cellDeviceTalkVoice;
    this.cellDeviceVersion = cellDeviceVersion;
    this.cellDeviceVoice = cellDeviceVoice;
    this.tvDeviceSetting = tvDeviceSetting;
  }
}
