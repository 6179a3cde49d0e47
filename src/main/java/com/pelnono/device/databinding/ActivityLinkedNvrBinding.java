package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLinkedNvrBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView qrCodeImage;

  protected ActivityLinkedNvrBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView qrCodeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
  }
}
