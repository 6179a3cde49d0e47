package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The media preview: the pager, the page indicator, the burn countdown and the save and history buttons of the menu bar. */
public abstract class ActivityVideoViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.ShowBigMediaViewPager vpMediaViewPager;

  @NonNull
  public final android.widget.TextView tvViewIndicator;

  @NonNull
  public final android.widget.TextView tvFireTime;

  @NonNull
  public final android.widget.RelativeLayout rlPageMenuBar;

  @NonNull
  public final android.widget.LinearLayout llMediaMenuSave;

  @NonNull
  public final android.widget.LinearLayout llMediaMenuHistory;

  protected ActivityVideoViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.ShowBigMediaViewPager vpMediaViewPager, android.widget.TextView tvViewIndicator, android.widget.TextView tvFireTime, android.widget.RelativeLayout rlPageMenuBar, android.widget.LinearLayout llMediaMenuSave, android.widget.LinearLayout llMediaMenuHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpMediaViewPager = vpMediaViewPager;
    this.tvViewIndicator = tvViewIndicator;
    this.tvFireTime = tvFireTime;
    this.rlPageMenuBar = rlPageMenuBar;
    this.llMediaMenuSave = llMediaMenuSave;
    this.llMediaMenuHistory = llMediaMenuHistory;
  }
}
