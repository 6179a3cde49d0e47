package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_personal_set. */
public abstract class ActivityPersonalSetBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView firstItem;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView secondItem;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView thirdItem;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView fourthItem;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView fifthItem;

  protected ActivityPersonalSetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView firstItem, com.pelnono.base.widget.CommonCellRowView secondItem, com.pelnono.base.widget.CommonCellRowView thirdItem, com.pelnono.base.widget.CommonCellRowView fourthItem, com.pelnono.base.widget.CommonCellRowView fifthItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }
}
