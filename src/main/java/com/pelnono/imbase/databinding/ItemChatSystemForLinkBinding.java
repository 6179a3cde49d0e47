package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_chat_system_for_link that its screen uses. */
public abstract class ItemChatSystemForLinkBinding extends ViewDataBinding {
  protected ItemChatSystemForLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
