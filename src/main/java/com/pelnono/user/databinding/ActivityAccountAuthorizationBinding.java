/*
 * Holds final references to the two cell rows of the account authorization screen. A generated
 * subclass fills them through the constructor after mapping the layout.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAccountAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView hugouGoudriveRow;

  @NonNull
  public final CommonCellRowView registerContentRow;

  /**
   * The argument order (hugouGoudriveRow, then registerContentRow) is the order the subclass must
   * follow.
   */
  protected ActivityAccountAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView hugouGoudriveRow, CommonCellRowView registerContentRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hugouGoudriveRow = hugouGoudriveRow;
    this.registerContentRow = registerContentRow;
  }
}
