package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the views of layout_cancellation_agreement. */
public abstract class LayoutCancellationAgreementBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvProtocolLink;

  protected LayoutCancellationAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvProtocolLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProtocolLink = tvProtocolLink;
  }
}
