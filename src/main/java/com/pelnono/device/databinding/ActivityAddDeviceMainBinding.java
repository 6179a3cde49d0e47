/*
 * Typed view holder for the add-device main screen with sixteen final view fields: seven
 * RecyclerViews, four TextViews, two ImageViews, two plain Views and one RelativeLayout. A
 * subclass passes the views to the protected constructor, which only stores them.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddDeviceMainBinding extends ViewDataBinding {
  /**
   * The eight fields with fully qualified types take the last eight constructor parameters, while
   * the short-typed fields below take the first eight.
   */
  @NonNull
  public final android.widget.ImageView ivDeviceSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlSearchBleList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvDeviceModel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvDeviceModelList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvSearchDeviceList;

  @NonNull
  public final android.widget.TextView tvBleSearchLabel;

  @NonNull
  public final android.widget.TextView tvDeviceModelLabel;

  @NonNull
  public final android.view.View vDeviceLine;

  @NonNull
  public final ImageView addDeviceIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView mainDeviceList;

  @NonNull
  public final RecyclerView secondaryDeviceList;

  @NonNull
  public final RecyclerView thirdDeviceList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDeviceHint;

  @NonNull
  public final View viewDivider;

  /**
   * Parameter order differs from field order: addDeviceIcon through viewDivider come first, then
   * ivDeviceSearch through vDeviceLine. Callers must follow this order. Seven RecyclerView
   * parameters share a type, so a swap still compiles but binds the wrong list.
   */
  protected ActivityAddDeviceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDeviceIcon, RelativeLayout contentLayout, RecyclerView mainDeviceList,
      RecyclerView secondaryDeviceList, RecyclerView thirdDeviceList, TextView titleText,
      TextView tvDeviceHint, View viewDivider, android.widget.ImageView ivDeviceSearch, androidx.recyclerview.widget.RecyclerView rlSearchBleList, androidx.recyclerview.widget.RecyclerView rlvDeviceModel, androidx.recyclerview.widget.RecyclerView rlvDeviceModelList, androidx.recyclerview.widget.RecyclerView rlvSearchDeviceList, android.widget.TextView tvBleSearchLabel, android.widget.TextView tvDeviceModelLabel, android.view.View vDeviceLine) {
    // Assignments run in field order, not parameter order, and each one reads its matching named
    // parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceSearch = ivDeviceSearch;
    this.rlSearchBleList = rlSearchBleList;
    this.rlvDeviceModel = rlvDeviceModel;
    this.rlvDeviceModelList = rlvDeviceModelList;
    this.rlvSearchDeviceList = rlvSearchDeviceList;
    this.tvBleSearchLabel = tvBleSearchLabel;
    this.tvDeviceModelLabel = tvDeviceModelLabel;
    this.vDeviceLine = vDeviceLine;
    this.addDeviceIcon = addDeviceIcon;
    this.contentLayout = contentLayout;
    this.mainDeviceList = mainDeviceList;
    this.secondaryDeviceList = secondaryDeviceList;
    this.thirdDeviceList = thirdDeviceList;
    this.titleText = titleText;
    this.tvDeviceHint = tvDeviceHint;
    this.viewDivider = viewDivider;
  }
}
