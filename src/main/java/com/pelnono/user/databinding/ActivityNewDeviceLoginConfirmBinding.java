package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_new_device_login_confirm. */
public abstract class ActivityNewDeviceLoginConfirmBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView noteText;
  @NonNull public final android.widget.ImageView qrcodeImage;
  @NonNull public final android.widget.TextView firstText;
  @NonNull public final android.widget.TextView secondText;

  protected ActivityNewDeviceLoginConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView noteText, android.widget.ImageView qrcodeImage, android.widget.TextView firstText, android.widget.TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteText = noteText;
    this.qrcodeImage = qrcodeImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /** The layout's firstText variable, shown in first_text. */
  public abstract void setFirstText(@androidx.annotation.Nullable String firstText);

  /** The layout's secondText variable, shown in second_text. */
  public abstract void setSecondText(@androidx.annotation.Nullable String secondText);
}
