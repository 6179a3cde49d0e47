package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.view.EmptyView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;

/** Binding of layout/activity_device_traffic: the views its screen reaches. */
public abstract class ActivityDeviceTrafficBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView content;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvResidual;

  @NonNull
  public final TextView tvShowStopReason;

  @NonNull
  public final TextView tvStopServiceReasonLabel;

  @NonNull
  public final TextView tvUsed;

  protected ActivityDeviceTrafficBinding(Object bindingComponent, View root, int localFieldCount, EmptyView content, FlexboxLayout flexLayout, TextView tvNumber, TextView tvPackage, TextView tvResidual, TextView tvShowStopReason, TextView tvStopServiceReasonLabel, TextView tvUsed) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.flexLayout = flexLayout;
    this.tvNumber = tvNumber;
    this.tvPackage = tvPackage;
    this.tvResidual = tvResidual;
    this.tvShowStopReason = tvShowStopReason;
    this.tvStopServiceReasonLabel = tvStopServiceReasonLabel;
    this.tvUsed = tvUsed;
  }
}
