package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_system_permission_manage. */
public abstract class ActivitySystemPermissionManageBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;
  @NonNull public final com.pelnono.base.view.EmptyView baseEmptyView;

  protected ActivitySystemPermissionManageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView baseRecyclerView, com.pelnono.base.view.EmptyView baseEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.baseEmptyView = baseEmptyView;
  }
}
