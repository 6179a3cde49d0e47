package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderSceneCardViewBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneBeginTime;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneConditionSwitch;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneEndTime;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneRule;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSceneTitle;

  @NonNull
  public final android.widget.LinearLayout llSceneScheduleContainer;

  protected HeaderSceneCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellSceneAvatar, com.pelnono.base.widget.CommonCellRowView cellSceneBeginTime, com.pelnono.base.widget.CommonCellRowView cellSceneConditionSwitch, com.pelnono.base.widget.CommonCellRowView cellSceneEndTime, com.pelnono.base.widget.CommonCellRowView cellSceneRule, com.pelnono.base.widget.CommonCellRowView cellSceneTitle, android.widget.LinearLayout llSceneScheduleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellSceneAvatar = cellSceneAvatar;
    this.cellSceneBeginTime = cellSceneBeginTime;
    this.cellSceneConditionSwitch = cellSceneConditionSwitch;
    this.cellSceneEndTime = cellSceneEndTime;
    this.cellSceneRule = cellSceneRule;
    this.cellSceneTitle = cellSceneTitle;
    this.llSceneScheduleContainer = llSceneScheduleContainer;
  }
}
