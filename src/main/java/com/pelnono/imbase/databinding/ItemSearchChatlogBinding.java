package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_search_chatlog that its screen uses. */
public abstract class ItemSearchChatlogBinding extends ViewDataBinding {
  protected ItemSearchChatlogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
