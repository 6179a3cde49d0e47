package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_qrcode_result. */
public abstract class ActivityQrcodeResultBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvResultCode;

  protected ActivityQrcodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvResultCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResultCode = tvResultCode;
  }
}
