package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_charge_varialbel: the views its screen reaches. */
public abstract class ActivityChargeVarialbelBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final CommonCellRowView cellChargeCapped;

  @NonNull
  public final CommonCellRowView cellChargeCappedPrice;

  @NonNull
  public final CommonCellRowView cellChargeFixedUnitValue;

  @NonNull
  public final CommonCellRowView cellChargeFixedValue;

  @NonNull
  public final CommonCellRowView cellChargeGroup;

  @NonNull
  public final CommonCellRowView cellChargeName;

  @NonNull
  public final CommonCellRowView cellChargeType;

  @NonNull
  public final CommonCellRowView cellChargeUnit;

  @NonNull
  public final RecyclerView rlvChargeValueList;

  @NonNull
  public final TextView tvChargeRule;

  protected ActivityChargeVarialbelBinding(Object bindingComponent, View root, int localFieldCount, ScrollView scrollRoot, CommonCellRowView cellChargeCapped, CommonCellRowView cellChargeCappedPrice, CommonCellRowView cellChargeFixedUnitValue, CommonCellRowView cellChargeFixedValue, CommonCellRowView cellChargeGroup, CommonCellRowView cellChargeName, CommonCellRowView cellChargeType, CommonCellRowView cellChargeUnit, RecyclerView rlvChargeValueList, TextView tvChargeRule) {
    super(bindingComponent, root, localFieldCount);
    this.scrollRoot = scrollRoot;
    this.cellChargeCapped = cellChargeCapped;
    this.cellChargeCappedPrice = cellChargeCappedPrice;
    this.cellChargeFixedUnitValue = cellChargeFixedUnitValue;
    this.cellChargeFixedValue = cellChargeFixedValue;
    this.cellChargeGroup = cellChargeGroup;
    this.cellChargeName = cellChargeName;
    this.cellChargeType = cellChargeType;
    this.cellChargeUnit = cellChargeUnit;
    this.rlvChargeValueList = rlvChargeValueList;
    this.tvChargeRule = tvChargeRule;
  }
}
