package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWatchEquipListBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.EmptyView baseEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView equipListView;

  protected ActivityWatchEquipListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.view.EmptyView baseEmptyView, androidx.recyclerview.widget.RecyclerView equipListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.equipListView = equipListView;
  }
}
