/*
 * Holds the two views of the edit-text screen, a clearable input and a bottom text button, as
 * public final fields that the subclass constructor sets once next to the base binding state.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.ClearEditText;

public abstract class ActivityEaseEditTextBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etGroupNick;

  @NonNull
  public final TextView tvBottomBtn;

  protected ActivityEaseEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etGroupNick, TextView tvBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGroupNick = etGroupNick;
    this.tvBottomBtn = tvBottomBtn;
  }
}
