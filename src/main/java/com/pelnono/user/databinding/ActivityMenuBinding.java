package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_menu. */
public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout menuList;

  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuList = menuList;
  }
}
