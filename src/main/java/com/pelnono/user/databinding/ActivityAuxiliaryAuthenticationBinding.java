package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_auxiliary_authentication. */
public abstract class ActivityAuxiliaryAuthenticationBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout llItemArtificialComplaints;
  @NonNull public final android.widget.LinearLayout llItemFaceVerification;
  @NonNull public final android.widget.LinearLayout llItemFriendVerification;
  @NonNull public final android.widget.LinearLayout llItemSmsVerification;
  @NonNull public final android.widget.LinearLayout llItemVoiceVerification;
  @NonNull public final android.widget.Button btnNext;

  protected ActivityAuxiliaryAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llItemArtificialComplaints, android.widget.LinearLayout llItemFaceVerification, android.widget.LinearLayout llItemFriendVerification, android.widget.LinearLayout llItemSmsVerification, android.widget.LinearLayout llItemVoiceVerification, android.widget.Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItemArtificialComplaints = llItemArtificialComplaints;
    this.llItemFaceVerification = llItemFaceVerification;
    this.llItemFriendVerification = llItemFriendVerification;
    this.llItemSmsVerification = llItemSmsVerification;
    this.llItemVoiceVerification = llItemVoiceVerification;
    this.btnNext = btnNext;
  }
}
