package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_personal_qr_code. */
public abstract class ActivityPersonalQrCodeBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout llContainer;
  @NonNull public final android.widget.ImageView civAvatar;
  @NonNull public final android.widget.TextView tvNickName;
  @NonNull public final android.widget.TextView tvHgID;
  @NonNull public final android.widget.ImageView ivQrcode;
  @NonNull public final android.widget.TextView tvShareText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rlvList;
  @NonNull public final android.widget.LinearLayout llBarNormal;
  @NonNull public final android.widget.TextView civSave;
  @NonNull public final android.widget.TextView civShare;
  @NonNull public final android.widget.ImageView ivChangeQrcode;
  @NonNull public final android.widget.LinearLayout llBarChange;

  protected ActivityPersonalQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContainer, android.widget.ImageView civAvatar, android.widget.TextView tvNickName, android.widget.TextView tvHgID, android.widget.ImageView ivQrcode, android.widget.TextView tvShareText, androidx.recyclerview.widget.RecyclerView rlvList, android.widget.LinearLayout llBarNormal, android.widget.TextView civSave, android.widget.TextView civShare, android.widget.ImageView ivChangeQrcode, android.widget.LinearLayout llBarChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.civAvatar = civAvatar;
    this.tvNickName = tvNickName;
    this.tvHgID = tvHgID;
    this.ivQrcode = ivQrcode;
    this.tvShareText = tvShareText;
    this.rlvList = rlvList;
    this.llBarNormal = llBarNormal;
    this.civSave = civSave;
    this.civShare = civShare;
    this.ivChangeQrcode = ivChangeQrcode;
    this.llBarChange = llBarChange;
  }
}
