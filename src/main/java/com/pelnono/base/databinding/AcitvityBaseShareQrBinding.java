package com.pelnono.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnono.base.R;

public abstract class AcitvityBaseShareQrBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llQrContainer;

  @NonNull
  public final android.widget.RelativeLayout rlAddCustomLayout;

  @NonNull
  public final android.widget.ImageView qrImage;

  @NonNull
  public final android.widget.ImageView ivShareQrUserAvatar;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvHgID;

  protected AcitvityBaseShareQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llQrContainer,
      android.widget.RelativeLayout rlAddCustomLayout,
      android.widget.ImageView qrImage,
      android.widget.ImageView ivShareQrUserAvatar,
      android.widget.TextView tvNickName,
      android.widget.TextView tvHgID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQrContainer = llQrContainer;
    this.rlAddCustomLayout = rlAddCustomLayout;
    this.qrImage = qrImage;
    this.ivShareQrUserAvatar = ivShareQrUserAvatar;
    this.tvNickName = tvNickName;
    this.tvHgID = tvHgID;
  }

  @NonNull
  public static AcitvityBaseShareQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.acitvity_base_share_qr, root, attachToRoot);
  }

  @NonNull
  public static AcitvityBaseShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.acitvity_base_share_qr, null, false);
  }

  public static AcitvityBaseShareQrBinding bind(@NonNull View view) {
    return (AcitvityBaseShareQrBinding) bind(null, view, R.layout.acitvity_base_share_qr);
  }
}
