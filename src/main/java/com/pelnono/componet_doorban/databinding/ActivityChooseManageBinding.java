package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.EmptyView;

/** Binding of layout/activity_choose_manage: the views its screen reaches. */
public abstract class ActivityChooseManageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final TextView tvShowChooseText;

  protected ActivityChooseManageBinding(Object bindingComponent, View root, int localFieldCount, EmptyView baseEmptyView, RecyclerView baseRecyclerView, TextView tvShowChooseText) {
    super(bindingComponent, root, localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.tvShowChooseText = tvShowChooseText;
  }
}
