package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPreviewUserListBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.EmptyView emptyView;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  protected ActivityPreviewUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.view.EmptyView emptyView, android.widget.RadioGroup radioGroup, androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.radioGroup = radioGroup;
    this.recycleView = recycleView;
  }
}
