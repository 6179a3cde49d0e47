package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_login_pic_verify. */
public abstract class ActivityLoginPicVerifyBinding extends ViewDataBinding {

  protected ActivityLoginPicVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
