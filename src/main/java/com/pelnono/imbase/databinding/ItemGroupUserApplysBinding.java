package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_group_user_applys that its screen uses. */
public abstract class ItemGroupUserApplysBinding extends ViewDataBinding {
  protected ItemGroupUserApplysBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
