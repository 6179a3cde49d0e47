package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.panpf.sketch.widget.SampleImageView;

/** Binding of layout/activity_device_notice_preview: the views its screen reaches. */
public abstract class ActivityDeviceNoticePreviewBinding extends ViewDataBinding {
  @NonNull
  public final SampleImageView previewImage;

  protected ActivityDeviceNoticePreviewBinding(Object bindingComponent, View root, int localFieldCount, SampleImageView previewImage) {
    super(bindingComponent, root, localFieldCount);
    this.previewImage = previewImage;
  }
}
