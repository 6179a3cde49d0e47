package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_pc_login_check. */
public abstract class ActivityPcLoginCheckBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView textView;
  @NonNull public final android.widget.TextView tvRequire;

  protected ActivityPcLoginCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView, android.widget.TextView tvRequire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.tvRequire = tvRequire;
  }
}
