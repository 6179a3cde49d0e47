package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class LayoutSnackBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView snackbarText;

  @NonNull
  public final android.widget.TextView packUpText;

  protected LayoutSnackBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView snackbarText,
      android.widget.TextView packUpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarText = snackbarText;
    this.packUpText = packUpText;
  }

  @NonNull
  public static LayoutSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_snack_bar, root, attachToRoot);
  }

  @NonNull
  public static LayoutSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_snack_bar, null, false);
  }

  public static LayoutSnackBarBinding bind(@NonNull View view) {
    return (LayoutSnackBarBinding) bind(null, view, R.layout.layout_snack_bar);
  }
}
