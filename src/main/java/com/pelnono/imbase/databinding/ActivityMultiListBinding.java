package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A screen of grouped setting rows with one button under them. */
public abstract class ActivityMultiListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvMultiList;

  @NonNull
  public final android.widget.TextView tvBottomBtn;

  protected ActivityMultiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rlvMultiList, android.widget.TextView tvBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvMultiList = rlvMultiList;
    this.tvBottomBtn = tvBottomBtn;
  }
}
