package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_community_owner_auth: the views its screen reaches. */
public abstract class ActivityCommunityOwnerAuthBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellAuthCommunityAddress;

  @NonNull
  public final CommonCellRowView cellAuthCommunityCell;

  @NonNull
  public final CommonCellRowView cellAuthCommunityName;

  @NonNull
  public final CommonCellRowView cellAuthOwnerAvatar;

  @NonNull
  public final CommonCellRowView cellAuthOwnerIdCard;

  @NonNull
  public final CommonCellRowView cellAuthOwnerName;

  @NonNull
  public final CommonCellRowView cellAuthOwnerPhone;

  @NonNull
  public final CommonCellRowView cellExitOwnerAvatar;

  @NonNull
  public final CommonCellRowView cellOwnerHouseCard;

  @NonNull
  public final TextView tvExitOwnerLabel;

  protected ActivityCommunityOwnerAuthBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellAuthCommunityAddress, CommonCellRowView cellAuthCommunityCell, CommonCellRowView cellAuthCommunityName, CommonCellRowView cellAuthOwnerAvatar, CommonCellRowView cellAuthOwnerIdCard, CommonCellRowView cellAuthOwnerName, CommonCellRowView cellAuthOwnerPhone, CommonCellRowView cellExitOwnerAvatar, CommonCellRowView cellOwnerHouseCard, TextView tvExitOwnerLabel) {
    super(bindingComponent, root, localFieldCount);
    this.cellAuthCommunityAddress = cellAuthCommunityAddress;
    this.cellAuthCommunityCell = cellAuthCommunityCell;
    this.cellAuthCommunityName = cellAuthCommunityName;
    this.cellAuthOwnerAvatar = cellAuthOwnerAvatar;
    this.cellAuthOwnerIdCard = cellAuthOwnerIdCard;
    this.cellAuthOwnerName = cellAuthOwnerName;
    this.cellAuthOwnerPhone = cellAuthOwnerPhone;
    this.cellExitOwnerAvatar = cellExitOwnerAvatar;
    this.cellOwnerHouseCard = cellOwnerHouseCard;
    this.tvExitOwnerLabel = tvExitOwnerLabel;
  }
}
