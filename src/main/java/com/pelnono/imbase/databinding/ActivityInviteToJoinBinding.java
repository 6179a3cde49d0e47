package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityInviteToJoinBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView internalLineAvatarRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView internalLineNameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView shortNumberAvatarRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView shortNumberNicknameRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView shortNumberRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llAvatar;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView llNickname;

  protected ActivityInviteToJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelnono.base.widget.CommonCellRowView internalLineAvatarRow,
      com.pelnono.base.widget.CommonCellRowView internalLineNameRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberAvatarRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberNicknameRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberRow,
      com.pelnono.base.widget.CommonCellRowView llAvatar,
      com.pelnono.base.widget.CommonCellRowView llNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.internalLineAvatarRow = internalLineAvatarRow;
    this.internalLineNameRow = internalLineNameRow;
    this.shortNumberAvatarRow = shortNumberAvatarRow;
    this.shortNumberNicknameRow = shortNumberNicknameRow;
    this.shortNumberRow = shortNumberRow;
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
  }

  @NonNull
  public static ActivityInviteToJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_invite_to_join, root, attachToRoot);
  }

  @NonNull
  public static ActivityInviteToJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_invite_to_join, null, false);
  }

  public static ActivityInviteToJoinBinding bind(@NonNull View view) {
    return (ActivityInviteToJoinBinding) bind(null, view, R.layout.activity_invite_to_join);
  }
}
