package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A sent location on the map: the map, the place's title and address, the my-location and navigate buttons. */
public abstract class ActivityMapSeeLocationBinding extends ViewDataBinding {
  @NonNull
  public final com.amap.api.maps.MapView seeMap;

  @NonNull
  public final android.widget.TextView tvLocationTitle;

  @NonNull
  public final android.widget.TextView tvLocationDesc;

  @NonNull
  public final android.widget.RelativeLayout rlCurrentLocation;

  @NonNull
  public final android.widget.LinearLayout llBottomBtn;

  protected ActivityMapSeeLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.amap.api.maps.MapView seeMap, android.widget.TextView tvLocationTitle, android.widget.TextView tvLocationDesc, android.widget.RelativeLayout rlCurrentLocation, android.widget.LinearLayout llBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeMap = seeMap;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLocationDesc = tvLocationDesc;
    this.rlCurrentLocation = rlCurrentLocation;
    this.llBottomBtn = llBottomBtn;
  }
}
