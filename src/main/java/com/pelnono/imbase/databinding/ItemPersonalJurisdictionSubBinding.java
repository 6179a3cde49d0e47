package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_personal_jurisdiction_sub that its screen uses. */
public abstract class ItemPersonalJurisdictionSubBinding extends ViewDataBinding {
  protected ItemPersonalJurisdictionSubBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
