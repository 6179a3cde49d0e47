package com.pelnono.imbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.imbase.R;

public abstract class ActivityJoinSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView memberInfoText;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView avatarRow;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView memberNameRow;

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
  public final com.pelnono.base.widget.CommonCellRowView shortNumberExtRow;

  protected ActivityJoinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView memberInfoText,
      com.pelnono.base.widget.CommonCellRowView avatarRow,
      com.pelnono.base.widget.CommonCellRowView memberNameRow,
      com.pelnono.base.widget.CommonCellRowView internalLineAvatarRow,
      com.pelnono.base.widget.CommonCellRowView internalLineNameRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberAvatarRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberNicknameRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberRow,
      com.pelnono.base.widget.CommonCellRowView shortNumberExtRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberInfoText = memberInfoText;
    this.avatarRow = avatarRow;
    this.memberNameRow = memberNameRow;
    this.internalLineAvatarRow = internalLineAvatarRow;
    this.internalLineNameRow = internalLineNameRow;
    this.shortNumberAvatarRow = shortNumberAvatarRow;
    this.shortNumberNicknameRow = shortNumberNicknameRow;
    this.shortNumberRow = shortNumberRow;
    this.shortNumberExtRow = shortNumberExtRow;
  }

  @NonNull
  public static ActivityJoinSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_join_success, root, attachToRoot);
  }

  @NonNull
  public static ActivityJoinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_join_success, null, false);
  }

  public static ActivityJoinSuccessBinding bind(@NonNull View view) {
    return (ActivityJoinSuccessBinding) bind(null, view, R.layout.activity_join_success);
  }
}
