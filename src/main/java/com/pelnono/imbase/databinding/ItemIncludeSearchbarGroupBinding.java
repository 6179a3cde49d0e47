package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_include_searchbar_group that its screen uses. */
public abstract class ItemIncludeSearchbarGroupBinding extends ViewDataBinding {
  protected ItemIncludeSearchbarGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
