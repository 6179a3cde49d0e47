package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_device_manage: the views its screen reaches. */
public abstract class ActivityDeviceManageBinding extends ViewDataBinding {

  protected ActivityDeviceManageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
