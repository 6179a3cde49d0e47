package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPileDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow1;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow2;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow3;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow4;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow5;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow6;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView settingRow7;

  protected ActivityPileDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView settingRow1, com.pelnono.base.widget.CommonCellRowView settingRow2, com.pelnono.base.widget.CommonCellRowView settingRow3, com.pelnono.base.widget.CommonCellRowView settingRow4, com.pelnono.base.widget.CommonCellRowView settingRow5, com.pelnono.base.widget.CommonCellRowView settingRow6, com.pelnono.base.widget.CommonCellRowView settingRow7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingRow1 = settingRow1;
    this.settingRow2 = settingRow2;
    this.settingRow3 = settingRow3;
    this.settingRow4 = settingRow4;
    this.settingRow5 = settingRow5;
    this.settingRow6 = settingRow6;
    this.settingRow7 = settingRow7;
  }
}
