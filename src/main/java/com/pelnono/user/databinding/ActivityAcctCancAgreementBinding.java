/*
 * Holds the views of the cancellation agreement screen: the binding of an included agreement
 * layout, plus a bottom button layout and its text. The constructor registers the included binding
 * as a child of this one, so the included layout's binding is linked to this parent binding.
 */
package com.pelnono.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAcctCancAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCancellationAgreementBinding cancellationAgreement;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView bottomBtnText;

  protected ActivityAcctCancAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCancellationAgreementBinding cancellationAgreement,
      LinearLayout bottomBtnLayout, TextView bottomBtnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationAgreement = cancellationAgreement;
    // setContainedBinding runs right after the field is assigned, so the child is linked before
    // any subclass code can use it.
    setContainedBinding(this.cancellationAgreement);
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomBtnText = bottomBtnText;
  }
}
