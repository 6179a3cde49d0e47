package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of layout activity_setting_privacy_add_way that its screen uses. */
public abstract class ActivitySettingPrivacyAddWayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch swReceive;

  @NonNull
  public final android.widget.Switch swPhone;

  @NonNull
  public final android.widget.Switch swHugouID;

  @NonNull
  public final android.widget.Switch swCard;

  @NonNull
  public final android.widget.Switch swQrCode;

  @NonNull
  public final android.widget.Switch swGroup;

  @NonNull
  public final android.widget.Switch swTrends;

  protected ActivitySettingPrivacyAddWayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Switch swReceive, android.widget.Switch swPhone, android.widget.Switch swHugouID, android.widget.Switch swCard, android.widget.Switch swQrCode, android.widget.Switch swGroup, android.widget.Switch swTrends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swReceive = swReceive;
    this.swPhone = swPhone;
    this.swHugouID = swHugouID;
    this.swCard = swCard;
    this.swQrCode = swQrCode;
    this.swGroup = swGroup;
    this.swTrends = swTrends;
  }
}
