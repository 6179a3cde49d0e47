package com.pelnono.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

/** Views of activity_show_big_media_resource.xml, found by id. */
public class ActivityShowBigMediaResourceBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mediaViewPager;
  @NonNull
  public final TextView viewIndicator;

  public ActivityShowBigMediaResourceBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.mediaViewPager = root.findViewById(com.pelnono.media.R.id.media_view_pager);
    this.viewIndicator = root.findViewById(com.pelnono.media.R.id.view_indicator);
    setRootTag(root);
  }

  public static ActivityShowBigMediaResourceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.media.R.layout.activity_show_big_media_resource, root, attachToRoot);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
