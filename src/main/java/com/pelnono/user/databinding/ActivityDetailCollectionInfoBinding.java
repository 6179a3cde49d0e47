package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_detail_collection_info. */
public abstract class ActivityDetailCollectionInfoBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView firstRow;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView secondRow;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView thirdRow;

  protected ActivityDetailCollectionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView firstRow, com.pelnono.base.widget.CommonCellRowView secondRow, com.pelnono.base.widget.CommonCellRowView thirdRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }
}
