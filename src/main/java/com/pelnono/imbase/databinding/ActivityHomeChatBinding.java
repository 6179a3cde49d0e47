package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_home_chat that its screen uses. */
public abstract class ActivityHomeChatBinding extends ViewDataBinding {
  protected ActivityHomeChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
