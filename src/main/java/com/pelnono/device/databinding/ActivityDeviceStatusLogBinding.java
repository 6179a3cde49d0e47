/*
 * Holds typed references to an empty-state view, a recycler view and a SmartRefreshLayout from one
 * layout, each set once in the protected constructor so screen code can use them directly. A
 * subclass supplies the views and the base binding keeps the root.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.view.EmptyView;

public abstract class ActivityDeviceStatusLogBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected ActivityDeviceStatusLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
