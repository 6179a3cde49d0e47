package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_school_class_owner_reg: the views its screen reaches. */
public abstract class ActivitySchoolClassOwnerRegBinding extends ViewDataBinding {

  protected ActivitySchoolClassOwnerRegBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
