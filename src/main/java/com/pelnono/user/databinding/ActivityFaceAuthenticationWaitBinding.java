package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_face_authentication_wait. */
public abstract class ActivityFaceAuthenticationWaitBinding extends ViewDataBinding {
  @NonNull public final android.view.View emptyViewTip1;
  @NonNull public final android.widget.TextView titleText;

  protected ActivityFaceAuthenticationWaitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View emptyViewTip1, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewTip1 = emptyViewTip1;
    this.titleText = titleText;
  }
}
