package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_delay_apply_key_expired: the views its screen reaches. */
public abstract class ActivityDelayApplyKeyExpiredBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellHouseAddress;

  @NonNull
  public final CommonCellRowView cellKeyValidityPeriod;

  @NonNull
  public final RecyclerView rlvRelateInfo;

  protected ActivityDelayApplyKeyExpiredBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellHouseAddress, CommonCellRowView cellKeyValidityPeriod, RecyclerView rlvRelateInfo) {
    super(bindingComponent, root, localFieldCount);
    this.cellHouseAddress = cellHouseAddress;
    this.cellKeyValidityPeriod = cellKeyValidityPeriod;
    this.rlvRelateInfo = rlvRelateInfo;
  }
}
