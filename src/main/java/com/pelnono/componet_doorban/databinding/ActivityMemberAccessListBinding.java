package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_member_access_list: the views its screen reaches. */
public abstract class ActivityMemberAccessListBinding extends ViewDataBinding {

  protected ActivityMemberAccessListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
