package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A group seen from its QR code or invite: avatar, name, member count and the join button. */
public abstract class ActivityGroupInfoForVerifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgGroupAvatar;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.TextView tvGroupPeopleNum;

  @NonNull
  public final android.widget.Button btnCommit;

  protected ActivityGroupInfoForVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgGroupAvatar, android.widget.TextView tvGroupName, android.widget.TextView tvGroupPeopleNum, android.widget.Button btnCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGroupAvatar = imgGroupAvatar;
    this.tvGroupName = tvGroupName;
    this.tvGroupPeopleNum = tvGroupPeopleNum;
    this.btnCommit = btnCommit;
  }
}
