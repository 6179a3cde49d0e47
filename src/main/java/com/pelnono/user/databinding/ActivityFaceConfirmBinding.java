package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_face_confirm. */
public abstract class ActivityFaceConfirmBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView emptyViewIcon;
  @NonNull public final android.widget.TextView tvResult;

  protected ActivityFaceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emptyViewIcon, android.widget.TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewIcon = emptyViewIcon;
    this.tvResult = tvResult;
  }
}
