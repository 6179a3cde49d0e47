package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_video_intercom_set: the views its screen reaches. */
public abstract class ActivityVideoIntercomSetBinding extends ViewDataBinding {

  protected ActivityVideoIntercomSetBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
