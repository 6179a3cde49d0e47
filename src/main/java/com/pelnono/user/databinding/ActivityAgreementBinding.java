/*
 * Gives the agreement screen typed access to its views: a bottom button layout and its text, a
 * close view, a checkbox, and two web views of different types. A generated subclass passes all
 * six views to the constructor once. Nothing here binds data to them.
 */
package com.pelnono.user.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.pelnono.base.view.CloseView;
import com.dalranix.github.view.FastWebView;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView bottomBtnText;

  @NonNull
  public final CloseView closeView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CheckBox cbAgreementRead;

  @NonNull
  public final FastWebView wbv;

  /**
   * Subclasses must supply the views in this order. The two web views have different classes, so
   * each slot accepts only its own type.
   */
  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBtnLayout, TextView bottomBtnText, CloseView closeView, WebView webView,
      CheckBox cbAgreementRead, FastWebView wbv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomBtnText = bottomBtnText;
    this.closeView = closeView;
    this.webView = webView;
    this.cbAgreementRead = cbAgreementRead;
    this.wbv = wbv;
  }
}
