package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class ActivityCommonEditTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llEditContainer;

  @NonNull
  public final android.widget.EditText etCommonFolderName;

  @NonNull
  public final android.widget.TextView tvInputFilterTip;

  @NonNull
  public final android.widget.TextView tvCommonFolderNameLength;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final android.widget.TextView folderNameLengthTip;

  protected ActivityCommonEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llEditContainer,
      android.widget.EditText etCommonFolderName,
      android.widget.TextView tvInputFilterTip,
      android.widget.TextView tvCommonFolderNameLength,
      android.widget.RelativeLayout rootLayout,
      android.widget.TextView folderNameLengthTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEditContainer = llEditContainer;
    this.etCommonFolderName = etCommonFolderName;
    this.tvInputFilterTip = tvInputFilterTip;
    this.tvCommonFolderNameLength = tvCommonFolderNameLength;
    this.rootLayout = rootLayout;
    this.folderNameLengthTip = folderNameLengthTip;
  }

  @NonNull
  public static ActivityCommonEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_common_edit_text, root, attachToRoot);
  }

  @NonNull
  public static ActivityCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_common_edit_text, null, false);
  }

  public static ActivityCommonEditTextBinding bind(@NonNull View view) {
    return (ActivityCommonEditTextBinding) bind(null, view, R.layout.activity_common_edit_text);
  }
}
