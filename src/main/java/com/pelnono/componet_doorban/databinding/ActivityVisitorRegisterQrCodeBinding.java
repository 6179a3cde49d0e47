package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

/** Binding of layout/activity_visitor_register_qr_code: the views its screen reaches. */
public abstract class ActivityVisitorRegisterQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityNameText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView houseNumText;

  @NonNull
  public final ImageView qrImage;

  protected ActivityVisitorRegisterQrCodeBinding(Object bindingComponent, View root, int localFieldCount, TextView communityNameText, TextView endTimeText, TextView houseNumText, ImageView qrImage) {
    super(bindingComponent, root, localFieldCount);
    this.communityNameText = communityNameText;
    this.endTimeText = endTimeText;
    this.houseNumText = houseNumText;
    this.qrImage = qrImage;
  }
}
