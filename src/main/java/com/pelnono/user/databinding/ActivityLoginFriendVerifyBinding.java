package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_login_friend_verify. */
public abstract class ActivityLoginFriendVerifyBinding extends ViewDataBinding {

  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ActivityLoginFriendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
