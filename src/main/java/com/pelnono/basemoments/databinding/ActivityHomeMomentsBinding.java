package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.pelnono.thirdlib.tablayout.SlidingTabLayout;

/** Binding of activity_home_moments: the tab strip and pager, the publishing notice row and the picker's hint and done button. */
public abstract class ActivityHomeMomentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView selectMomentsDone;

  @NonNull
  public final TextView selectMomentsHint;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout trendsListPublishLlyt;

  @NonNull
  public final TextView trendsListPublishResend;

  @NonNull
  public final TextView trendsListPublishTx;

  @NonNull
  public final ImageView trendsListToastPublishClose;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityHomeMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView selectMomentsDone, TextView selectMomentsHint,
      SlidingTabLayout tabLayout, LinearLayout trendsListPublishLlyt, TextView trendsListPublishResend,
      TextView trendsListPublishTx, ImageView trendsListToastPublishClose, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.selectMomentsDone = selectMomentsDone;
    this.selectMomentsHint = selectMomentsHint;
    this.tabLayout = tabLayout;
    this.trendsListPublishLlyt = trendsListPublishLlyt;
    this.trendsListPublishResend = trendsListPublishResend;
    this.trendsListPublishTx = trendsListPublishTx;
    this.trendsListToastPublishClose = trendsListToastPublishClose;
    this.viewPager = viewPager;
  }
}
