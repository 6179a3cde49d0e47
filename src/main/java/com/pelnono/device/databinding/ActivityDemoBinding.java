/*
 * Holds the demo screen's ViewPager, the only view this binding exposes, stored once by the
 * protected constructor.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityDemoBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ActivityDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
