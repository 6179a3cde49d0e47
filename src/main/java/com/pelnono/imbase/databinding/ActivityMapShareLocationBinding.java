package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Sharing live locations: the map, the list of sharing members, the my-location and leave buttons. */
public abstract class ActivityMapShareLocationBinding extends ViewDataBinding {
  @NonNull
  public final com.amap.api.maps.MapView mapShare;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvUsers;

  @NonNull
  public final android.widget.RelativeLayout rlCurrentLocation;

  @NonNull
  public final android.widget.LinearLayout llBottomBtn;

  protected ActivityMapShareLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.amap.api.maps.MapView mapShare, androidx.recyclerview.widget.RecyclerView rlvUsers, android.widget.RelativeLayout rlCurrentLocation, android.widget.LinearLayout llBottomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapShare = mapShare;
    this.rlvUsers = rlvUsers;
    this.rlCurrentLocation = rlCurrentLocation;
    this.llBottomBtn = llBottomBtn;
  }
}
