/*
 * Holds typed references to the card charge edit screen's six views: five CommonCellRowView rows
 * and one TextView. A subclass finds the views and passes them to the protected constructor, which
 * stores each one in a final field. Callers then read those fields directly.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityCardChargeEditBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView bindDeviceCell;

  @NonNull
  public final CommonCellRowView rechargeCell;

  @NonNull
  public final CommonCellRowView chargeTitleCell;

  @NonNull
  public final CommonCellRowView chargeUserCell;

  @NonNull
  public final CommonCellRowView writeCardCell;

  @NonNull
  public final TextView cardMoneyText;

  /**
   * Arguments are taken by position, so a subclass must pass the views in exactly this order.
   * Swapping two row cells would still compile, because they share a type, but each field would
   * then point at the wrong row.
   */
  protected ActivityCardChargeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView bindDeviceCell, CommonCellRowView rechargeCell,
      CommonCellRowView chargeTitleCell, CommonCellRowView chargeUserCell,
      CommonCellRowView writeCardCell, TextView cardMoneyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDeviceCell = bindDeviceCell;
    this.rechargeCell = rechargeCell;
    this.chargeTitleCell = chargeTitleCell;
    this.chargeUserCell = chargeUserCell;
    this.writeCardCell = writeCardCell;
    this.cardMoneyText = cardMoneyText;
  }
}
