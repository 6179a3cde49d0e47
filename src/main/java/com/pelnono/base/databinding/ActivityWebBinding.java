package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.webview.view.ProgressWebView baseWebView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.webview.view.ProgressWebView baseWebView,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebView = baseWebView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_web, null, false);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return (ActivityWebBinding) bind(null, view, R.layout.activity_web);
  }
}
