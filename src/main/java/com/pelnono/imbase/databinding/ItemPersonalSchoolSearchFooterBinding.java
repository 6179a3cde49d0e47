package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout item_personal_school_search_footer that its screen uses. */
public abstract class ItemPersonalSchoolSearchFooterBinding extends ViewDataBinding {
  protected ItemPersonalSchoolSearchFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
