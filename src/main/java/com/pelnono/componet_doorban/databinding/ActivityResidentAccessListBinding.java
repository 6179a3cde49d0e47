package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_resident_access_list: the views its screen reaches. */
public abstract class ActivityResidentAccessListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  protected ActivityResidentAccessListBinding(Object bindingComponent, View root, int localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView, SmartRefreshLayout baseRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.baseRefreshLayout = baseRefreshLayout;
  }
}
