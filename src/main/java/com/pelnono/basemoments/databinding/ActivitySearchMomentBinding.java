package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_search_moment: the moments search page: its done button. */
public abstract class ActivitySearchMomentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView selectMomentsDone;

  protected ActivitySearchMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView selectMomentsDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectMomentsDone = selectMomentsDone;
  }

  @NonNull
  public static ActivitySearchMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_search_moment, root, attachToRoot);
  }

  @NonNull
  public static ActivitySearchMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_search_moment, null, false);
  }

  public static ActivitySearchMomentBinding bind(@NonNull View view) {
    return (ActivitySearchMomentBinding) bind(null, view, R.layout.activity_search_moment);
  }
}
