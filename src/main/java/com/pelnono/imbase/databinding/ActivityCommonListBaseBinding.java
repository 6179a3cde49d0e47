package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A list screen with its bottom button. */
public abstract class ActivityCommonListBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBottomBtn;

  protected ActivityCommonListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottomBtn = tvBottomBtn;
  }
}
