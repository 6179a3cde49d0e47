package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_user_select_moments: the moments user picker: its done button and count. */
public abstract class ActivityUserSelectMomentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView momentUserSelectDone;

  @NonNull
  public final android.widget.TextView selectMomentsText;

  protected ActivityUserSelectMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView momentUserSelectDone,
      android.widget.TextView selectMomentsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.momentUserSelectDone = momentUserSelectDone;
    this.selectMomentsText = selectMomentsText;
  }

  @NonNull
  public static ActivityUserSelectMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_select_moments, root, attachToRoot);
  }

  @NonNull
  public static ActivityUserSelectMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_select_moments, null, false);
  }

  public static ActivityUserSelectMomentsBinding bind(@NonNull View view) {
    return (ActivityUserSelectMomentsBinding) bind(null, view, R.layout.activity_user_select_moments);
  }
}
