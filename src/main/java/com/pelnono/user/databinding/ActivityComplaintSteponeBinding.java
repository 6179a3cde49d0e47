package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_complaint_stepone. */
public abstract class ActivityComplaintSteponeBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView rlvList;
  @NonNull public final android.widget.Button btnCommit;

  protected ActivityComplaintSteponeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rlvList, android.widget.Button btnCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvList = rlvList;
    this.btnCommit = btnCommit;
  }
}
