package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityNaExtUpdateInternalLineBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNickname;

  protected ActivityNaExtUpdateInternalLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.widget.CommonCellRowView llAvatar,
      com.pelnono.base.widget.CommonCellRowView llNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
  }

  @NonNull
  public static ActivityNaExtUpdateInternalLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_na_ext_update_internal_line, root, attachToRoot);
  }

  @NonNull
  public static ActivityNaExtUpdateInternalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_na_ext_update_internal_line, null, false);
  }

  public static ActivityNaExtUpdateInternalLineBinding bind(@NonNull View view) {
    return (ActivityNaExtUpdateInternalLineBinding) bind(null, view, R.layout.activity_na_ext_update_internal_line);
  }
}
