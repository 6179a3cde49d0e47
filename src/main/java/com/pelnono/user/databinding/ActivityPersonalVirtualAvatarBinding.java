package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_personal_virtual_avatar. */
public abstract class ActivityPersonalVirtualAvatarBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivUserAvatar;
  @NonNull public final android.widget.LinearLayout llBtnModify;

  protected ActivityPersonalVirtualAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivUserAvatar, android.widget.LinearLayout llBtnModify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.llBtnModify = llBtnModify;
  }
}
