package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_personal_page: a person's moments page: the header, tab strip and pager. */
public abstract class ActivityPersonalPageBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.basemoments.databinding.ItemPersonalPageBinding itemPage;

  @NonNull
  public final com.pelnono.thirdlib.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected ActivityPersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.basemoments.databinding.ItemPersonalPageBinding itemPage,
      com.pelnono.thirdlib.tablayout.SlidingTabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPage = itemPage;
    setContainedBinding(this.itemPage);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_page, root, attachToRoot);
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_page, null, false);
  }

  public static ActivityPersonalPageBinding bind(@NonNull View view) {
    return (ActivityPersonalPageBinding) bind(null, view, R.layout.activity_personal_page);
  }
}
