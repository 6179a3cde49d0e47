package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;

/**
 * Holds the views of layout_recyclerview_base: a list and its empty state.
 */
public abstract class LayoutRecyclerviewBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  protected LayoutRecyclerviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseRecyclerView, EmptyView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.emptyView = emptyView;
  }
}
