/*
 * Keeps three CommonCellRowView rows of a charge calculation screen in final fields, set after
 * ViewDataBinding gets the binding component, root and field count. Since all three share one
 * type, the subclass's argument order alone decides which row lands in which field.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityChargeCalculateBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellFirst;

  @NonNull
  public final CommonCellRowView cellSecond;

  @NonNull
  public final CommonCellRowView cellThird;

  protected ActivityChargeCalculateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cellFirst, CommonCellRowView cellSecond,
      CommonCellRowView cellThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellFirst = cellFirst;
    this.cellSecond = cellSecond;
    this.cellThird = cellThird;
  }
}
