package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoSetBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView areaIntrusionVideoRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView fullRecordingRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView motionDetectionRecordingRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView personnelDetectionVideoRow;

  protected ActivityVideoSetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView areaIntrusionVideoRow, com.pelnono.base.widget.CommonCellRowView fullRecordingRow, com.pelnono.base.widget.CommonCellRowView motionDetectionRecordingRow, com.pelnono.base.widget.CommonCellRowView personnelDetectionVideoRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaIntrusionVideoRow = areaIntrusionVideoRow;
    this.fullRecordingRow = fullRecordingRow;
    this.motionDetectionRecordingRow = motionDetectionRecordingRow;
    this.personnelDetectionVideoRow = personnelDetectionVideoRow;
  }
}
