package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_search_page: the views its screen reaches. */
public abstract class ActivitySearchPageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final LinearLayout searchTipLayout;

  protected ActivitySearchPageBinding(Object bindingComponent, View root, int localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView, SmartRefreshLayout baseRefreshLayout, LinearLayout searchTipLayout) {
    super(bindingComponent, root, localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.searchTipLayout = searchTipLayout;
  }
}
