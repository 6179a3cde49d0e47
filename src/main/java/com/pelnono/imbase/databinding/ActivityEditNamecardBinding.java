/*
 * Exposes the name-card edit screen's views as public final fields set once by the subclass
 * constructor: a recycler view, birthday and sex cell rows, and a header typed as a plain View.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityEditNamecardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final CommonCellRowView birthdayRow;

  @NonNull
  public final CommonCellRowView sexRow;

  @NonNull
  public final View nameCardHead;

  protected ActivityEditNamecardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView baseRecyclerView, CommonCellRowView birthdayRow,
      CommonCellRowView sexRow, View nameCardHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.birthdayRow = birthdayRow;
    this.sexRow = sexRow;
    this.nameCardHead = nameCardHead;
  }
}
