package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityInternalLineVideoCallSetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemIdentity;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView commonSelectIdentity;

  protected ActivityInternalLineVideoCallSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout itemIdentity,
      com.pelnono.base.widget.CommonCellRowView commonSelectIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIdentity = itemIdentity;
    this.commonSelectIdentity = commonSelectIdentity;
  }

  @NonNull
  public static ActivityInternalLineVideoCallSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_internal_line_video_call_set, root, attachToRoot);
  }

  @NonNull
  public static ActivityInternalLineVideoCallSetBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_internal_line_video_call_set, null, false);
  }

  public static ActivityInternalLineVideoCallSetBinding bind(@NonNull View view) {
    return (ActivityInternalLineVideoCallSetBinding) bind(null, view, R.layout.activity_internal_line_video_call_set);
  }
}
