package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The group member list: its search bar, the list and the empty notice. */
public abstract class ActivityGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.EmptyView baseEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  @NonNull
  public final android.widget.EditText edtSearchBar;

  protected ActivityGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.view.EmptyView baseEmptyView, androidx.recyclerview.widget.RecyclerView baseRecyclerView, android.widget.EditText edtSearchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.edtSearchBar = edtSearchBar;
  }
}
