package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_mult_menu_lv1 that its screen uses. */
public abstract class ItemMultMenuLv1Binding extends ViewDataBinding {
  protected ItemMultMenuLv1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
