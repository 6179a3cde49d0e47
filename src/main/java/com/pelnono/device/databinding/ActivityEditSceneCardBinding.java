package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditSceneCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvSceneFlow;

  protected ActivityEditSceneCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rlvSceneFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvSceneFlow = rlvSceneFlow;
  }
}
