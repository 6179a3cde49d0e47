package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The call's menu sheet: its tabs and their pages. */
public abstract class ActivityChatFunctionBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.thirdlib.tablayout.SlidingTabLayout chatFunctionTab;

  @NonNull
  public final androidx.viewpager.widget.ViewPager fragmentChatFunctionVp;

  protected ActivityChatFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.thirdlib.tablayout.SlidingTabLayout chatFunctionTab,
      androidx.viewpager.widget.ViewPager fragmentChatFunctionVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFunctionTab = chatFunctionTab;
    this.fragmentChatFunctionVp = fragmentChatFunctionVp;
  }
}
