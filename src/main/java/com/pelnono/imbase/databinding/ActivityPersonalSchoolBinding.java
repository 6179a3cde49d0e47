package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The school list with its add button and no-data text. */
public abstract class ActivityPersonalSchoolBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBtnAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  @NonNull
  public final android.widget.TextView tvNoData;

  protected ActivityPersonalSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBtnAdd, androidx.recyclerview.widget.RecyclerView rcyList, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtnAdd = llBtnAdd;
    this.rcyList = rcyList;
    this.tvNoData = tvNoData;
  }
}
