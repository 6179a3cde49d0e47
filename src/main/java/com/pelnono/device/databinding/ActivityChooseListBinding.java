package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChooseListBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.EmptyView baseEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlSelectContainer;

  @NonNull
  public final android.widget.TextView tvAllChoose;

  @NonNull
  public final android.widget.TextView tvSelectCount;

  @NonNull
  public final android.view.View vLine1;

  @NonNull
  public final android.view.View vLine2;

  protected ActivityChooseListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.view.EmptyView baseEmptyView, androidx.recyclerview.widget.RecyclerView baseRecyclerView, android.widget.RelativeLayout rlSelectContainer, android.widget.TextView tvAllChoose, android.widget.TextView tvSelectCount, android.view.View vLine1, android.view.View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.rlSelectContainer = rlSelectContainer;
    this.tvAllChoose = tvAllChoose;
    this.tvSelectCount = tvSelectCount;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }
}
