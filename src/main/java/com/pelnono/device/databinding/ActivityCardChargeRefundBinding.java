/*
 * Holds typed references to the refund screen's views: three CommonCellRowView fields and one
 * TextView, all stored once by the protected constructor.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityCardChargeRefundBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellFundMoney;

  @NonNull
  public final CommonCellRowView fundMoneyCell;

  @NonNull
  public final CommonCellRowView fundReasonCell;

  @NonNull
  public final TextView moneyText;

  /**
   * cellFundMoney is declared first but taken last. If a subclass passes the same view for it and
   * for fundMoneyCell, both fields point at one row.
   */
  protected ActivityCardChargeRefundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView fundMoneyCell, CommonCellRowView fundReasonCell,
      TextView moneyText, com.pelnono.base.widget.CommonCellRowView cellFundMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellFundMoney = cellFundMoney;
    this.fundMoneyCell = fundMoneyCell;
    this.fundReasonCell = fundReasonCell;
    this.moneyText = moneyText;
  }
}
