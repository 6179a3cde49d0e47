package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The group avatar screen: the avatar and the button that changes it. */
public abstract class ActivityGroupSetAvatarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivUserAvatar;

  @NonNull
  public final android.widget.LinearLayout llBtnModify;

  protected ActivityGroupSetAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivUserAvatar, android.widget.LinearLayout llBtnModify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.llBtnModify = llBtnModify;
  }
}
