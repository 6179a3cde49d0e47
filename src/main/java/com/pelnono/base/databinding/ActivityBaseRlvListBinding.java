/*
 * Typed handle for a list layout that exposes no views of its own, leaving callers only the base
 * ViewDataBinding behaviour.
 */
package com.pelnono.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseRlvListBinding extends ViewDataBinding {

  protected ActivityBaseRlvListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
