package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_complaint_and_feedback. */
public abstract class ActivityComplaintAndFeedbackBinding extends ViewDataBinding {

  protected ActivityComplaintAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
