package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityCreateInternalLineBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNickname;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatarShort;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNicknameShort;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatarExt;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNicknameExt;

  protected ActivityCreateInternalLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.widget.CommonCellRowView llAvatar,
      com.pelnono.base.widget.CommonCellRowView llNickname,
      com.pelnono.base.widget.CommonCellRowView llAvatarShort,
      com.pelnono.base.widget.CommonCellRowView llNicknameShort,
      com.pelnono.base.widget.CommonCellRowView llAvatarExt,
      com.pelnono.base.widget.CommonCellRowView llNicknameExt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llAvatarShort = llAvatarShort;
    this.llNicknameShort = llNicknameShort;
    this.llAvatarExt = llAvatarExt;
    this.llNicknameExt = llNicknameExt;
  }

  @NonNull
  public static ActivityCreateInternalLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_create_internal_line, root, attachToRoot);
  }

  @NonNull
  public static ActivityCreateInternalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_create_internal_line, null, false);
  }

  public static ActivityCreateInternalLineBinding bind(@NonNull View view) {
    return (ActivityCreateInternalLineBinding) bind(null, view, R.layout.activity_create_internal_line);
  }
}
