package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import com.pelnono.base.widget.CommonCellRowView;

/** Binding of layout/activity_nfc_write_card: the views its screen reaches. */
public abstract class ActivityNfcWriteCardBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellCardKeyEndTime;

  @NonNull
  public final CommonCellRowView cellCardKeyStartTime;

  @NonNull
  public final CommonCellRowView cellSetEndTime;

  @NonNull
  public final CommonCellRowView cellSetWriteDevice;

  @NonNull
  public final CommonCellRowView cellWriteCardType;

  @NonNull
  public final LinearLayout llCardKeyTimeContainer;

  protected ActivityNfcWriteCardBinding(Object bindingComponent, View root, int localFieldCount, CommonCellRowView cellCardKeyEndTime, CommonCellRowView cellCardKeyStartTime, CommonCellRowView cellSetEndTime, CommonCellRowView cellSetWriteDevice, CommonCellRowView cellWriteCardType, LinearLayout llCardKeyTimeContainer) {
    super(bindingComponent, root, localFieldCount);
    this.cellCardKeyEndTime = cellCardKeyEndTime;
    this.cellCardKeyStartTime = cellCardKeyStartTime;
    this.cellSetEndTime = cellSetEndTime;
    this.cellSetWriteDevice = cellSetWriteDevice;
    this.cellWriteCardType = cellWriteCardType;
    this.llCardKeyTimeContainer = llCardKeyTimeContainer;
  }
}
