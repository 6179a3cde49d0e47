package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_expand_group_layout that its screen uses. */
public abstract class ItemExpandGroupLayoutBinding extends ViewDataBinding {
  protected ItemExpandGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
