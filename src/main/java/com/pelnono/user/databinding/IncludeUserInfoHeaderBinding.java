package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of include_user_info_header. */
public abstract class IncludeUserInfoHeaderBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView imgUserAvatar;
  @NonNull public final android.widget.TextView tvUserName;

  protected IncludeUserInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgUserAvatar, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserAvatar = imgUserAvatar;
    this.tvUserName = tvUserName;
  }
}
