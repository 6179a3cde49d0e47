package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;

/** Binding of layout/fragment_peroperty_community_list: the views its screen reaches. */
public abstract class FragmentPeropertyCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  protected FragmentPeropertyCommunityListBinding(Object bindingComponent, View root, int localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
  }
}
