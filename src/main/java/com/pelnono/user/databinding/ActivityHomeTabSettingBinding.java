package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_home_tab_setting. */
public abstract class ActivityHomeTabSettingBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView rlNaviPreview;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rlvHomeSetting;
  @NonNull public final com.pelnono.base.view.EmptyView baseEmptyView;

  protected ActivityHomeTabSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rlNaviPreview, androidx.recyclerview.widget.RecyclerView rlvHomeSetting, com.pelnono.base.view.EmptyView baseEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNaviPreview = rlNaviPreview;
    this.rlvHomeSetting = rlvHomeSetting;
    this.baseEmptyView = baseEmptyView;
  }
}
