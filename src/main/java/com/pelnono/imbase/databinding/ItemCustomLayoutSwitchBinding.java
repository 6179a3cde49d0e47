package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_custom_layout_switch that its screen uses. */
public abstract class ItemCustomLayoutSwitchBinding extends ViewDataBinding {
  protected ItemCustomLayoutSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
