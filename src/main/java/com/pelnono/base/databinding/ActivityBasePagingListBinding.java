/*
 * Typed handle for a paged list layout that exposes its EmptyView, RecyclerView and
 * SmartRefreshLayout as public final fields, filled by a concrete subclass after it maps the
 * inflated views.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnono.base.view.EmptyView;

public abstract class ActivityBasePagingListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Views are stored exactly as passed; the subclass decides which array slot feeds each
   * parameter.
   */
  protected ActivityBasePagingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
