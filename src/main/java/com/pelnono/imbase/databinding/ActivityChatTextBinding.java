package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A chat text shown whole on its own screen, selectable. */
public abstract class ActivityChatTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ScrollView scrollLayout;

  @NonNull
  public final android.widget.EditText chatEditTxt;

  protected ActivityChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ScrollView scrollLayout, android.widget.EditText chatEditTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollLayout = scrollLayout;
    this.chatEditTxt = chatEditTxt;
  }
}
