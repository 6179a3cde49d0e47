package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_simple_person. */
public abstract class ActivitySimplePersonBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llAvatar;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llNickname;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llHgNumber;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView enableBlurRow;

  protected ActivitySimplePersonBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView llAvatar, com.pelnono.base.widget.CommonCellRowView llNickname, com.pelnono.base.widget.CommonCellRowView llHgNumber, com.pelnono.base.widget.CommonCellRowView enableBlurRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llHgNumber = llHgNumber;
    this.enableBlurRow = enableBlurRow;
  }
}
