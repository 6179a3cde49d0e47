package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_setting_meassage that its screen uses. */
public abstract class ActivitySettingMeassageBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView receiveRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView showRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView voiceRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView vibrationRow;

  @NonNull
  public final android.widget.LinearLayout llMoreSet;

  protected ActivitySettingMeassageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView receiveRow, com.pelnono.base.widget.CommonCellRowView showRow, com.pelnono.base.widget.CommonCellRowView voiceRow, com.pelnono.base.widget.CommonCellRowView vibrationRow, android.widget.LinearLayout llMoreSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receiveRow = receiveRow;
    this.showRow = showRow;
    this.voiceRow = voiceRow;
    this.vibrationRow = vibrationRow;
    this.llMoreSet = llMoreSet;
  }
}
