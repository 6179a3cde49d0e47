package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_edit_tag. */
public abstract class ActivityEditTagBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText inputTag;
  @NonNull public final android.widget.TextView inputTagSise;

  protected ActivityEditTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputTag, android.widget.TextView inputTagSise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputTag = inputTag;
    this.inputTagSise = inputTagSise;
  }
}
