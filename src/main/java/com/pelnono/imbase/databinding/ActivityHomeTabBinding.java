package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.thirdlib.tablayout.CommonTabLayout;

/**
 * Holds the views of activity_home_tab: the page container, the tab bar and the offline tip.
 */
public abstract class ActivityHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CommonTabLayout tabHomeMenus;

  @NonNull
  public final TextView tvNetErrorTip;

  protected ActivityHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, CommonTabLayout tabHomeMenus, TextView tvNetErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabHomeMenus = tabHomeMenus;
    this.tvNetErrorTip = tvNetErrorTip;
  }
}
