package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_community_owner_reg: the views its screen reaches. */
public abstract class ActivityCommunityOwnerRegBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellCommunityOwnerAvatar;

  @NonNull
  public final CommonCellRowView cellCommunityOwnerCell;

  @NonNull
  public final CommonCellRowView cellCommunityOwnerHouseCard;

  @NonNull
  public final CommonCellRowView cellCommunityOwnerIdCard;

  @NonNull
  public final CommonCellRowView cellCommunityOwnerName;

  @NonNull
  public final CommonCellRowView cellCommunityOwnerTel;

  @NonNull
  public final TextView tvInfoHint;

  protected ActivityCommunityOwnerRegBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellCommunityOwnerAvatar, CommonCellRowView cellCommunityOwnerCell, CommonCellRowView cellCommunityOwnerHouseCard, CommonCellRowView cellCommunityOwnerIdCard, CommonCellRowView cellCommunityOwnerName, CommonCellRowView cellCommunityOwnerTel, TextView tvInfoHint) {
    super(bindingComponent, root, localFieldCount);
    this.cellCommunityOwnerAvatar = cellCommunityOwnerAvatar;
    this.cellCommunityOwnerCell = cellCommunityOwnerCell;
    this.cellCommunityOwnerHouseCard = cellCommunityOwnerHouseCard;
    this.cellCommunityOwnerIdCard = cellCommunityOwnerIdCard;
    this.cellCommunityOwnerName = cellCommunityOwnerName;
    this.cellCommunityOwnerTel = cellCommunityOwnerTel;
    this.tvInfoHint = tvInfoHint;
  }
}
