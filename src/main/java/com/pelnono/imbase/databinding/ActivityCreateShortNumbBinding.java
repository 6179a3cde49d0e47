package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityCreateShortNumbBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNickname;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llShortNumb;

  protected ActivityCreateShortNumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.widget.CommonCellRowView llAvatar,
      com.pelnono.base.widget.CommonCellRowView llNickname,
      com.pelnono.base.widget.CommonCellRowView llShortNumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llShortNumb = llShortNumb;
  }

  @NonNull
  public static ActivityCreateShortNumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_create_short_numb, root, attachToRoot);
  }

  @NonNull
  public static ActivityCreateShortNumbBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_create_short_numb, null, false);
  }

  public static ActivityCreateShortNumbBinding bind(@NonNull View view) {
    return (ActivityCreateShortNumbBinding) bind(null, view, R.layout.activity_create_short_numb);
  }
}
