package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The end of a live location share: its confirm button. */
public abstract class ActivityMapFinishBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBottomBtn;

  protected ActivityMapFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomBtn = llBottomBtn;
  }
}
