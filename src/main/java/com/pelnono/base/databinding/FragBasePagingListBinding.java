/*
 * Typed handle for a list layout that exposes its EmptyView and RecyclerView as final fields,
 * which a concrete subclass fills from the mapped view tree.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;

public abstract class FragBasePagingListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views are stored as passed; the subclass chooses which slot feeds each parameter.
   */
  protected FragBasePagingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
}
