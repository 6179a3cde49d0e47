package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class DialogPopConfirmCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPopBox;

  @NonNull
  public final android.widget.TextView dialogPopTitle;

  @NonNull
  public final android.widget.TextView dialogPopHint;

  @NonNull
  public final android.widget.TextView dialogPopCancel;

  @NonNull
  public final android.widget.TextView dialogPopConfirm;

  protected DialogPopConfirmCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llPopBox,
      android.widget.TextView dialogPopTitle,
      android.widget.TextView dialogPopHint,
      android.widget.TextView dialogPopCancel,
      android.widget.TextView dialogPopConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPopBox = llPopBox;
    this.dialogPopTitle = dialogPopTitle;
    this.dialogPopHint = dialogPopHint;
    this.dialogPopCancel = dialogPopCancel;
    this.dialogPopConfirm = dialogPopConfirm;
  }

  @NonNull
  public static DialogPopConfirmCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_pop_confirm_common, root, attachToRoot);
  }

  @NonNull
  public static DialogPopConfirmCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_pop_confirm_common, null, false);
  }

  public static DialogPopConfirmCommonBinding bind(@NonNull View view) {
    return (DialogPopConfirmCommonBinding) bind(null, view, R.layout.dialog_pop_confirm_common);
  }
}
