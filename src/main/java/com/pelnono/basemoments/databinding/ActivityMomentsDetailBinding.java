package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_moments_detail: the moment detail page (its screen looks its views up itself). */
public abstract class ActivityMomentsDetailBinding extends ViewDataBinding {
  protected ActivityMomentsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moments_detail, root, attachToRoot);
  }

  @NonNull
  public static ActivityMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moments_detail, null, false);
  }

  public static ActivityMomentsDetailBinding bind(@NonNull View view) {
    return (ActivityMomentsDetailBinding) bind(null, view, R.layout.activity_moments_detail);
  }
}
