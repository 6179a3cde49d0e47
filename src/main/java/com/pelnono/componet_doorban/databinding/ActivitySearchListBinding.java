package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_search_list: the views its screen reaches. */
public abstract class ActivitySearchListBinding extends ViewDataBinding {

  protected ActivitySearchListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
