package com.pelnono.basemoments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.basemoments.R;

/** Binding of activity_personal_auth: the moments permissions towards one person: four switches. */
public abstract class ActivityPersonalAuthBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch swBlack;

  @NonNull
  public final android.widget.Switch swNocomment;

  @NonNull
  public final android.widget.Switch swNopage;

  @NonNull
  public final android.widget.Switch swNoseeme;

  protected ActivityPersonalAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch swBlack,
      android.widget.Switch swNocomment,
      android.widget.Switch swNopage,
      android.widget.Switch swNoseeme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swBlack = swBlack;
    this.swNocomment = swNocomment;
    this.swNopage = swNopage;
    this.swNoseeme = swNoseeme;
  }

  @NonNull
  public static ActivityPersonalAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_auth, root, attachToRoot);
  }

  @NonNull
  public static ActivityPersonalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_auth, null, false);
  }

  public static ActivityPersonalAuthBinding bind(@NonNull View view) {
    return (ActivityPersonalAuthBinding) bind(null, view, R.layout.activity_personal_auth);
  }
}
