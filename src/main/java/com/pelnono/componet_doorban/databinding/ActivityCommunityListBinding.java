package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_community_list: the views its screen reaches. */
public abstract class ActivityCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellBeaconOpenDoor;

  @NonNull
  public final TextView tvCommunityLabel;

  protected ActivityCommunityListBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellBeaconOpenDoor, TextView tvCommunityLabel) {
    super(bindingComponent, root, localFieldCount);
    this.cellBeaconOpenDoor = cellBeaconOpenDoor;
    this.tvCommunityLabel = tvCommunityLabel;
  }
}
