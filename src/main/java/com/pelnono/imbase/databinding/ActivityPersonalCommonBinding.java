package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_personal_common that its screen uses. */
public abstract class ActivityPersonalCommonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  @NonNull
  public final android.widget.LinearLayout llBtnAdd;

  @NonNull
  public final android.widget.TextView tvAddText;

  protected ActivityPersonalCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rcyList, android.widget.LinearLayout llBtnAdd, android.widget.TextView tvAddText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.llBtnAdd = llBtnAdd;
    this.tvAddText = tvAddText;
  }
}
