package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_device_base_config: the views its screen reaches. */
public abstract class ActivityDeviceBaseConfigBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView rowEight;

  @NonNull
  public final CommonCellRowView rowFive;

  @NonNull
  public final CommonCellRowView rowFour;

  @NonNull
  public final CommonCellRowView rowNine;

  @NonNull
  public final CommonCellRowView rowOne;

  @NonNull
  public final CommonCellRowView rowSeven;

  @NonNull
  public final CommonCellRowView rowSix;

  @NonNull
  public final CommonCellRowView rowThree;

  @NonNull
  public final CommonCellRowView rowTwo;

  protected ActivityDeviceBaseConfigBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView rowEight, CommonCellRowView rowFive, CommonCellRowView rowFour, CommonCellRowView rowNine, CommonCellRowView rowOne, CommonCellRowView rowSeven, CommonCellRowView rowSix, CommonCellRowView rowThree, CommonCellRowView rowTwo) {
    super(bindingComponent, root, localFieldCount);
    this.rowEight = rowEight;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowNine = rowNine;
    this.rowOne = rowOne;
    this.rowSeven = rowSeven;
    this.rowSix = rowSix;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
  }
}
