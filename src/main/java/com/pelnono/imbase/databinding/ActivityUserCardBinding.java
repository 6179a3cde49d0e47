package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The user card: avatar, names, the five info sections and the action buttons. */
public abstract class ActivityUserCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAction;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconFontInfo;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconTv1;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconTv2;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconTv3;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconTv4;

  @NonNull
  public final com.pelnono.base.view.IconFontTextView iconTv5;

  @NonNull
  public final android.widget.ImageView imgAvatar;

  @NonNull
  public final android.widget.ImageView ivStar;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout llBtn;

  @NonNull
  public final android.widget.LinearLayout llBtnBlack;

  @NonNull
  public final android.widget.LinearLayout llContents;

  @NonNull
  public final android.widget.LinearLayout llItemContent1;

  @NonNull
  public final android.widget.LinearLayout llItemContent2;

  @NonNull
  public final android.widget.LinearLayout llItemContent3;

  @NonNull
  public final android.widget.LinearLayout llItemContent4;

  @NonNull
  public final android.widget.LinearLayout llItemContent5;

  @NonNull
  public final android.widget.LinearLayout llItemTab1;

  @NonNull
  public final android.widget.LinearLayout llItemTab2;

  @NonNull
  public final android.widget.LinearLayout llItemTab3;

  @NonNull
  public final android.widget.LinearLayout llItemTab4;

  @NonNull
  public final android.widget.LinearLayout llItemTab5;

  @NonNull
  public final android.widget.LinearLayout llUserCardInfo;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvSystemAccount;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected ActivityUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAction, com.pelnono.base.view.IconFontTextView iconFontInfo, com.pelnono.base.view.IconFontTextView iconTv1, com.pelnono.base.view.IconFontTextView iconTv2, com.pelnono.base.view.IconFontTextView iconTv3, com.pelnono.base.view.IconFontTextView iconTv4, com.pelnono.base.view.IconFontTextView iconTv5, android.widget.ImageView imgAvatar, android.widget.ImageView ivStar, android.widget.ImageView ivStatus, android.widget.LinearLayout llBottom, android.widget.LinearLayout llBtn, android.widget.LinearLayout llBtnBlack, android.widget.LinearLayout llContents, android.widget.LinearLayout llItemContent1, android.widget.LinearLayout llItemContent2, android.widget.LinearLayout llItemContent3, android.widget.LinearLayout llItemContent4, android.widget.LinearLayout llItemContent5, android.widget.LinearLayout llItemTab1, android.widget.LinearLayout llItemTab2, android.widget.LinearLayout llItemTab3, android.widget.LinearLayout llItemTab4, android.widget.LinearLayout llItemTab5, android.widget.LinearLayout llUserCardInfo, android.widget.TextView tvRemark, android.widget.TextView tvSystemAccount, android.widget.TextView tvTime, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.iconFontInfo = iconFontInfo;
    this.iconTv1 = iconTv1;
    this.iconTv2 = iconTv2;
    this.iconTv3 = iconTv3;
    this.iconTv4 = iconTv4;
    this.iconTv5 = iconTv5;
    this.imgAvatar = imgAvatar;
    this.ivStar = ivStar;
    this.ivStatus = ivStatus;
    this.llBottom = llBottom;
    this.llBtn = llBtn;
    this.llBtnBlack = llBtnBlack;
    this.llContents = llContents;
    this.llItemContent1 = llItemContent1;
    this.llItemContent2 = llItemContent2;
    this.llItemContent3 = llItemContent3;
    this.llItemContent4 = llItemContent4;
    this.llItemContent5 = llItemContent5;
    this.llItemTab1 = llItemTab1;
    this.llItemTab2 = llItemTab2;
    this.llItemTab3 = llItemTab3;
    this.llItemTab4 = llItemTab4;
    this.llItemTab5 = llItemTab5;
    this.llUserCardInfo = llUserCardInfo;
    this.tvRemark = tvRemark;
    this.tvSystemAccount = tvSystemAccount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }
}
