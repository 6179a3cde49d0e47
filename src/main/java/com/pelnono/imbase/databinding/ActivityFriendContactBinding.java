/*
 * Exposes the friend-contact screen's side bar and its included search-bar binding. The
 * constructor also registers that include as contained, and the field is assigned first because
 * the registration reads it.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.SideBar;
import com.pelnono.user.databinding.ItemSearchbarNosearchBinding;

public abstract class ActivityFriendContactBinding extends ViewDataBinding {
  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final ItemSearchbarNosearchBinding searchbarBinding;

  protected ActivityFriendContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SideBar sideBar, ItemSearchbarNosearchBinding searchbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sideBar = sideBar;
    this.searchbarBinding = searchbarBinding;
    setContainedBinding(this.searchbarBinding);
  }
}
