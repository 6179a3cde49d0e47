package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_cancellation_guide. */
public abstract class ActivityCancellationGuideBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout layoutCancellationTip;
  @NonNull public final android.widget.LinearLayout layoutCancellationGuide;
  @NonNull public final android.widget.LinearLayout layoutCancellationContact;

  protected ActivityCancellationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutCancellationTip, android.widget.LinearLayout layoutCancellationGuide, android.widget.LinearLayout layoutCancellationContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancellationTip = layoutCancellationTip;
    this.layoutCancellationGuide = layoutCancellationGuide;
    this.layoutCancellationContact = layoutCancellationContact;
  }
}
