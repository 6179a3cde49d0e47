package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;
import com.pelnono.base.widget.SideBar;

/** Binding of layout/activity_choose_community: the views its screen reaches. */
public abstract class ActivityChooseCommunityBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final SideBar sideBar;

  protected ActivityChooseCommunityBinding(Object bindingComponent, View root, int localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView, SideBar sideBar) {
    super(bindingComponent, root, localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.sideBar = sideBar;
  }
}
