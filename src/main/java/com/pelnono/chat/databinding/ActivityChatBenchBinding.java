/*
 * Abstract binding for the chat bench layout. It holds an empty view, a recycler view and a
 * sliding layout as final public fields, set by the subclass constructor.
 */
package com.pelnono.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;
import com.pelnono.user.widget.slide.SlidingLayout;

/**
 * 聊天台
 */
public abstract class ActivityChatBenchBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlidingLayout slidingLayout;

  /**
   * Each view is stored as passed, and the field count goes to ViewDataBinding.
   */
  protected ActivityChatBenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recyclerView, SlidingLayout slidingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.slidingLayout = slidingLayout;
  }
}
