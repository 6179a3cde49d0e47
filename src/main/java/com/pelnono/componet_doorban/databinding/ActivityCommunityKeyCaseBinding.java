package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.view.BottomToolBarLayout;
import com.pelnono.base.view.EmptyView;
import com.pelnono.base.view.ToolbarLayout;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_community_key_case: the views its screen reaches. */
public abstract class ActivityCommunityKeyCaseBinding extends ViewDataBinding {
  @NonNull
  public final BottomToolBarLayout baseBottomToolBar;

  @NonNull
  public final ToolbarLayout baseSecondToolBar;

  @NonNull
  public final CommonCellRowView cellCommunityKeyPsw;

  @NonNull
  public final EmptyView emptyKeyCaseContainer;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llQrContainerParent;

  @NonNull
  public final RecyclerView rlvDoorList;

  @NonNull
  public final ImageView shareQrIcon;

  @NonNull
  public final TextView tvCommunityDetailAddress;

  @NonNull
  public final TextView tvQrExpireTime;

  @NonNull
  public final TextView tvUserName;

  protected ActivityCommunityKeyCaseBinding(Object bindingComponent, View root, int localFieldCount, BottomToolBarLayout baseBottomToolBar, ToolbarLayout baseSecondToolBar, CommonCellRowView cellCommunityKeyPsw, EmptyView emptyKeyCaseContainer, ImageView ivUserAvatar, LinearLayout llQrContainerParent, RecyclerView rlvDoorList, ImageView shareQrIcon, TextView tvCommunityDetailAddress, TextView tvQrExpireTime, TextView tvUserName) {
    super(bindingComponent, root, localFieldCount);
    this.baseBottomToolBar = baseBottomToolBar;
    this.baseSecondToolBar = baseSecondToolBar;
    this.cellCommunityKeyPsw = cellCommunityKeyPsw;
    this.emptyKeyCaseContainer = emptyKeyCaseContainer;
    this.ivUserAvatar = ivUserAvatar;
    this.llQrContainerParent = llQrContainerParent;
    this.rlvDoorList = rlvDoorList;
    this.shareQrIcon = shareQrIcon;
    this.tvCommunityDetailAddress = tvCommunityDetailAddress;
    this.tvQrExpireTime = tvQrExpireTime;
    this.tvUserName = tvUserName;
  }
}
