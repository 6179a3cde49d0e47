package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_system_permission_detail. */
public abstract class ActivitySystemPermissionDetailBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvSubTitle;
  @NonNull public final androidx.recyclerview.widget.RecyclerView baseRecyclerView;

  protected ActivitySystemPermissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvSubTitle, androidx.recyclerview.widget.RecyclerView baseRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.baseRecyclerView = baseRecyclerView;
  }

  @androidx.annotation.Nullable protected com.pelnono.setting.viewmodel.SystemPermissionDetailViewModel mViewModel;

  @androidx.annotation.Nullable
  public com.pelnono.setting.viewmodel.SystemPermissionDetailViewModel getViewModel() {
    return mViewModel;
  }

  /** The layout's viewModel variable: its title and subTitle are shown in tv_title and tv_sub_title. */
  public abstract void setViewModel(@androidx.annotation.Nullable com.pelnono.setting.viewmodel.SystemPermissionDetailViewModel viewModel);
}
