package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The business identity list with its add button. */
public abstract class ActivityPersonalBusinessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBtnAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  protected ActivityPersonalBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBtnAdd, androidx.recyclerview.widget.RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtnAdd = llBtnAdd;
    this.rcyList = rcyList;
  }
}
