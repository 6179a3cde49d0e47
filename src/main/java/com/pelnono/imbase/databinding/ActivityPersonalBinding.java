package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_personal that its screen uses. */
public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rclPersonal;

  protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rclPersonal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rclPersonal = rclPersonal;
  }
}
