package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A list of personal entries with its add button and text. */
public abstract class ActivityPersonalCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBtnAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  @NonNull
  public final android.widget.TextView tvAddText;

  protected ActivityPersonalCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBtnAdd, androidx.recyclerview.widget.RecyclerView rcyList, android.widget.TextView tvAddText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtnAdd = llBtnAdd;
    this.rcyList = rcyList;
    this.tvAddText = tvAddText;
  }
}
