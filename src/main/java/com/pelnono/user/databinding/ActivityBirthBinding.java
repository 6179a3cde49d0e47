/*
 * Holds final references to the birthday screen's confirm button, its container layout and its
 * date text. A generated subclass passes the views in through the constructor.
 */
package com.pelnono.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBirthBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout birthdayContainer;

  @NonNull
  public final TextView birthText;

  /**
   * Subclasses must pass the views in the order button, container, text.
   */
  protected ActivityBirthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, LinearLayout birthdayContainer, TextView birthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.birthdayContainer = birthdayContainer;
    this.birthText = birthText;
  }
}
