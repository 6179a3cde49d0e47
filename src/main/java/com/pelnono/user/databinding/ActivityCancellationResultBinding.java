package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_cancellation_result. */
public abstract class ActivityCancellationResultBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tipText;

  protected ActivityCancellationResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
  }
}
