/*
 * Holds typed references to the charge pile detail screen's two row cells and the RecyclerView
 * that lists its ports. A subclass sets them once through the protected constructor.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityChargePileDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView detailTimeCell;

  @NonNull
  public final CommonCellRowView detailTitleCell;

  @NonNull
  public final RecyclerView portRecyclerView;

  /**
   * Arguments are taken by position: the time cell first, then the title cell, then the
   * RecyclerView.
   */
  protected ActivityChargePileDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView detailTimeCell, CommonCellRowView detailTitleCell,
      RecyclerView portRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTimeCell = detailTimeCell;
    this.detailTitleCell = detailTitleCell;
    this.portRecyclerView = portRecyclerView;
  }
}
