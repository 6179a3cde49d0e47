package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.view.ToolbarLayout baseToolbar;

  @NonNull
  public final android.widget.LinearLayout llBaseContentContainer;

  @NonNull
  public final com.pelnono.base.view.BottomToolBarLayout baseSecondToolBar;

  @NonNull
  public final android.widget.RelativeLayout contentLayout;

  @NonNull
  public final com.pelnono.base.view.BottomToolBarLayout baseBottomToolBar;

  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.view.ToolbarLayout baseToolbar,
      android.widget.LinearLayout llBaseContentContainer,
      com.pelnono.base.view.BottomToolBarLayout baseSecondToolBar,
      android.widget.RelativeLayout contentLayout,
      com.pelnono.base.view.BottomToolBarLayout baseBottomToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseToolbar = baseToolbar;
    this.llBaseContentContainer = llBaseContentContainer;
    this.baseSecondToolBar = baseSecondToolBar;
    this.contentLayout = contentLayout;
    this.baseBottomToolBar = baseBottomToolBar;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_base, root, attachToRoot);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return (ActivityBaseBinding) bind(null, view, R.layout.activity_base);
  }
}
