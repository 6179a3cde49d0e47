package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_edit_device_notice: the views its screen reaches. */
public abstract class ActivityEditDeviceNoticeBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellNoticeTitle;

  @NonNull
  public final CommonCellRowView cellUploadNoticeImage;

  protected ActivityEditDeviceNoticeBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellNoticeTitle, CommonCellRowView cellUploadNoticeImage) {
    super(bindingComponent, root, localFieldCount);
    this.cellNoticeTitle = cellNoticeTitle;
    this.cellUploadNoticeImage = cellUploadNoticeImage;
  }
}
