package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

/** Binding of layout/activity_choose_house_cell: the views its screen reaches. */
public abstract class ActivityChooseHouseCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvShowChooseText;

  protected ActivityChooseHouseCellBinding(Object bindingComponent, View root, int localFieldCount, TextView tvShowChooseText) {
    super(bindingComponent, root, localFieldCount);
    this.tvShowChooseText = tvShowChooseText;
  }
}
