/*
 * Holds typed references to a layout's BetterGesturesRecyclerView inside a SwipeRefreshLayout, a
 * bottom RelativeLayout and two TextViews, so callers reach them without findViewById.
 */
package com.pelnono.basemoments.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.base.widget.BetterGesturesRecyclerView;

public abstract class ActivityDetailPageUserBinding extends ViewDataBinding {
  @NonNull
  public final BetterGesturesRecyclerView baseRecyclerView;

  @NonNull
  public final SwipeRefreshLayout baseRefreshLayout;

  @NonNull
  public final RelativeLayout bottomRlly;

  @NonNull
  public final TextView selectModuleHint;

  @NonNull
  public final TextView selectMomentsDone;

  /**
   * Takes the views already located by the concrete subclass, in this parameter order;
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding.
   */
  protected ActivityDetailPageUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BetterGesturesRecyclerView baseRecyclerView,
      SwipeRefreshLayout baseRefreshLayout, RelativeLayout bottomRlly, TextView selectModuleHint,
      TextView selectMomentsDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.bottomRlly = bottomRlly;
    this.selectModuleHint = selectModuleHint;
    this.selectMomentsDone = selectMomentsDone;
  }
}
