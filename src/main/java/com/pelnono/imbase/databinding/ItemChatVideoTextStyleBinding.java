package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_chat_video_text_style that its screen uses. */
public abstract class ItemChatVideoTextStyleBinding extends ViewDataBinding {
  protected ItemChatVideoTextStyleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
