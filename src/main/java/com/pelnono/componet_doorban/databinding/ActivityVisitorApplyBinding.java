package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_visitor_apply: the views its screen reaches. */
public abstract class ActivityVisitorApplyBinding extends ViewDataBinding {

  protected ActivityVisitorApplyBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
