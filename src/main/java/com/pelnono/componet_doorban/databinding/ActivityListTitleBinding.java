package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_list_title: the views its screen reaches. */
public abstract class ActivityListTitleBinding extends ViewDataBinding {

  protected ActivityListTitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
