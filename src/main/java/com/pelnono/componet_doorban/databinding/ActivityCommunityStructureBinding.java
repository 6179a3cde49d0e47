package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_community_structure: the views its screen reaches. */
public abstract class ActivityCommunityStructureBinding extends ViewDataBinding {

  protected ActivityCommunityStructureBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
