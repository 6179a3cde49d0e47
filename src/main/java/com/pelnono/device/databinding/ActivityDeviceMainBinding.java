/*
 * Keeps typed references to nine views of one layout: an empty-state view, three recycler views, a
 * sliding container, a label, a linear layout, a relative layout and a plain view. Each is a
 * public final field set once by the protected constructor, so callers read them directly. A
 * subclass decides which inflated view fills which field and applies any bound values.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;
import com.pelnono.user.widget.slide.SlidingLayout;

public abstract class ActivityDeviceMainBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView baseEmptyView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  @NonNull
  public final LinearLayout llMenusGroupContainer;

  @NonNull
  public final RecyclerView rlDeviceSceneGroup;

  @NonNull
  public final RelativeLayout rlGroupManage;

  @NonNull
  public final RecyclerView rlvDeviceGroup;

  @NonNull
  public final SlidingLayout slidingLayout;

  @NonNull
  public final TextView tvDeviceLabel;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vDivideLine;

  protected ActivityDeviceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView baseEmptyView, RecyclerView baseRecyclerView, LinearLayout llMenusGroupContainer,
      RecyclerView rlDeviceSceneGroup, RelativeLayout rlGroupManage,
      RecyclerView rlvDeviceGroup, SlidingLayout slidingLayout, TextView tvDeviceLabel,
      View vDivideLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseEmptyView = baseEmptyView;
    this.baseRecyclerView = baseRecyclerView;
    this.llMenusGroupContainer = llMenusGroupContainer;
    this.rlDeviceSceneGroup = rlDeviceSceneGroup;
    this.rlGroupManage = rlGroupManage;
    this.rlvDeviceGroup = rlvDeviceGroup;
    this.slidingLayout = slidingLayout;
    this.tvDeviceLabel = tvDeviceLabel;
    this.vDivideLine = vDivideLine;
  }
}
