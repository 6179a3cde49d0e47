package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_expandable_lv0 that its screen uses. */
public abstract class ItemExpandableLv0Binding extends ViewDataBinding {
  protected ItemExpandableLv0Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
