package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_expandable_lv1 that its screen uses. */
public abstract class ItemExpandableLv1Binding extends ViewDataBinding {
  protected ItemExpandableLv1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
