/*
 * Keeps final references to a LinearLayout, a SlidingTabLayout and a ViewPager, set once by a
 * subclass.
 */
package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelnono.thirdlib.tablayout.SlidingTabLayout;

public abstract class ActivityMemberSessionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout communityList;

  @NonNull
  public final ViewPager communityType;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Parameter order is LinearLayout, SlidingTabLayout, ViewPager, which differs from the field
   * order, so positional arguments must follow this list.
   */
  protected ActivityMemberSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout communityList, SlidingTabLayout tabLayout, ViewPager communityType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityList = communityList;
    this.tabLayout = tabLayout;
    this.communityType = communityType;
  }
}
