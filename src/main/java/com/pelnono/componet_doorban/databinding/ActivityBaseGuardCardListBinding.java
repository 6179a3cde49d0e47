/*
 * Exposes the views of a card list screen: an EmptyView, a RecyclerView, a RelativeLayout snack
 * bar container with two TextView bars, and a title tip TextView. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores each view.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;

public abstract class ActivityBaseGuardCardListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout snackBarContainer;

  @NonNull
  public final TextView snackBar;

  @NonNull
  public final TextView snackBarUp;

  @NonNull
  public final TextView titleTip;

  /**
   * The three TextView parameters share a type. Their order must match the subclass call, or the
   * bars and the tip get swapped.
   */
  protected ActivityBaseGuardCardListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView, RecyclerView recyclerView,
      RelativeLayout snackBarContainer, TextView snackBar, TextView snackBarUp, TextView titleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.snackBarContainer = snackBarContainer;
    this.snackBar = snackBar;
    this.snackBarUp = snackBarUp;
    this.titleTip = titleTip;
  }
}
