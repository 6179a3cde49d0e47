/*
 * Abstract binding for a search bar layout that exposes the layout's one EditText as
 * searchEditText. The concrete subclass maps the views and tracks binding state.
 */
package com.pelnono.chat.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchbarNosearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  protected ItemSearchbarNosearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
  }
}
