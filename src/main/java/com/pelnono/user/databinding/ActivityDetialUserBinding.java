package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_detial_user. */
public abstract class ActivityDetialUserBinding extends ViewDataBinding {
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llAvatar;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llNickname;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llSex;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llBirthday;
  @NonNull public final com.pelnono.base.widget.CommonCellRowView llCorner;

  protected ActivityDetialUserBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView llAvatar, com.pelnono.base.widget.CommonCellRowView llNickname, com.pelnono.base.widget.CommonCellRowView llSex, com.pelnono.base.widget.CommonCellRowView llBirthday, com.pelnono.base.widget.CommonCellRowView llCorner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llSex = llSex;
    this.llBirthday = llBirthday;
    this.llCorner = llCorner;
  }
}
