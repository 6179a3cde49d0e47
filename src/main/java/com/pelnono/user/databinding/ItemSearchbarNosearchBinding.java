package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of item_searchbar_nosearch. */
public abstract class ItemSearchbarNosearchBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText tvSearchHintText;

  protected ItemSearchbarNosearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText tvSearchHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSearchHintText = tvSearchHintText;
  }
}
