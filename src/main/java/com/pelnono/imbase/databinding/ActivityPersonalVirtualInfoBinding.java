package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_personal_virtual_info that its screen uses. */
public abstract class ActivityPersonalVirtualInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch swVague;

  @NonNull
  public final android.widget.ImageView ivUserAvatar;

  @NonNull
  public final android.widget.TextView tvValue;

  @NonNull
  public final android.widget.LinearLayout llAvatar;

  @NonNull
  public final android.widget.LinearLayout llNickName;

  @NonNull
  public final android.widget.RelativeLayout rlVague;

  @NonNull
  public final android.widget.LinearLayout llReal;

  @NonNull
  public final android.widget.TextView tvCertification;

  protected ActivityPersonalVirtualInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Switch swVague, android.widget.ImageView ivUserAvatar, android.widget.TextView tvValue, android.widget.LinearLayout llAvatar, android.widget.LinearLayout llNickName, android.widget.RelativeLayout rlVague, android.widget.LinearLayout llReal, android.widget.TextView tvCertification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swVague = swVague;
    this.ivUserAvatar = ivUserAvatar;
    this.tvValue = tvValue;
    this.llAvatar = llAvatar;
    this.llNickName = llNickName;
    this.rlVague = rlVague;
    this.llReal = llReal;
    this.tvCertification = tvCertification;
  }
}
