package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The message alert switches. */
public abstract class ActivitySettingMeassageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMoreSet;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView receiveRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView showRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView vibrationRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView voiceRow;

  protected ActivitySettingMeassageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMoreSet, com.pelnono.base.widget.CommonCellRowView receiveRow, com.pelnono.base.widget.CommonCellRowView showRow, com.pelnono.base.widget.CommonCellRowView vibrationRow, com.pelnono.base.widget.CommonCellRowView voiceRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMoreSet = llMoreSet;
    this.receiveRow = receiveRow;
    this.showRow = showRow;
    this.vibrationRow = vibrationRow;
    this.voiceRow = voiceRow;
  }
}
