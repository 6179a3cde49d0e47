package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityMoblieNumberInviteBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNickname;

  protected ActivityMoblieNumberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.widget.CommonCellRowView llNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNickname = llNickname;
  }

  @NonNull
  public static ActivityMoblieNumberInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moblie_number_invite, root, attachToRoot);
  }

  @NonNull
  public static ActivityMoblieNumberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_moblie_number_invite, null, false);
  }

  public static ActivityMoblieNumberInviteBinding bind(@NonNull View view) {
    return (ActivityMoblieNumberInviteBinding) bind(null, view, R.layout.activity_moblie_number_invite);
  }
}
