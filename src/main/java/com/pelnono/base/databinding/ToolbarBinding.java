package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout headRootLayout;

  @NonNull
  public final android.widget.RelativeLayout headBackLayout;

  @NonNull
  public final android.widget.TextView headBack;

  @NonNull
  public final android.widget.ImageView appAvatar;

  @NonNull
  public final android.widget.TextView headSubTitle;

  @NonNull
  public final android.widget.TextView headTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView headRightList;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout headRootLayout,
      android.widget.RelativeLayout headBackLayout,
      android.widget.TextView headBack,
      android.widget.ImageView appAvatar,
      android.widget.TextView headSubTitle,
      android.widget.TextView headTitle,
      androidx.recyclerview.widget.RecyclerView headRightList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headRootLayout = headRootLayout;
    this.headBackLayout = headBackLayout;
    this.headBack = headBack;
    this.appAvatar = appAvatar;
    this.headSubTitle = headSubTitle;
    this.headTitle = headTitle;
    this.headRightList = headRightList;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.toolbar, root, attachToRoot);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.toolbar, null, false);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return (ToolbarBinding) bind(null, view, R.layout.toolbar);
  }
}
