package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The chat history search: search box, tip, the found messages and the empty notice. */
public abstract class ActivitySearchChatLogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchEdit;

  @NonNull
  public final android.widget.TextView tvSearchTip;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  @NonNull
  public final com.pelnono.base.view.EmptyView baseEmptyView;

  protected ActivitySearchChatLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText searchEdit, android.widget.TextView tvSearchTip, androidx.recyclerview.widget.RecyclerView baseRecyclerView, com.pelnono.base.view.EmptyView baseEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.tvSearchTip = tvSearchTip;
    this.baseRecyclerView = baseRecyclerView;
    this.baseEmptyView = baseEmptyView;
  }
}
