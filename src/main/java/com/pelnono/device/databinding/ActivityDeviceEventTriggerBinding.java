/*
 * Holds the event trigger screen's rows as eight CommonCellRowView fields in two groups of four:
 * one with short names such as cardOpenFailCell, and one with cellEvent names. The protected
 * constructor takes the short-named four first, then the cellEvent four, and stores each as given.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceEventTriggerBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellEventCardOpenFailFive;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellEventFaceOpenFailFive;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellEventOpenDoorSuccess;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellEventPswOpenFailFive;

  @NonNull
  public final CommonCellRowView cardOpenFailCell;

  @NonNull
  public final CommonCellRowView faceOpenFailCell;

  @NonNull
  public final CommonCellRowView doorOpenSuccessCell;

  @NonNull
  public final CommonCellRowView pswOpenFailCell;

  /**
   * Each group is passed separately, so a subclass can hand the same four views to both groups.
   * Then, for example, cardOpenFailCell and cellEventCardOpenFailFive are the same object, and a
   * change made through either one shows on the same row.
   */
  protected ActivityDeviceEventTriggerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cardOpenFailCell, CommonCellRowView faceOpenFailCell,
      CommonCellRowView doorOpenSuccessCell, CommonCellRowView pswOpenFailCell, com.pelnono.base.widget.CommonCellRowView cellEventCardOpenFailFive, com.pelnono.base.widget.CommonCellRowView cellEventFaceOpenFailFive, com.pelnono.base.widget.CommonCellRowView cellEventOpenDoorSuccess, com.pelnono.base.widget.CommonCellRowView cellEventPswOpenFailFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellEventCardOpenFailFive = cellEventCardOpenFailFive;
    this.cellEventFaceOpenFailFive = cellEventFaceOpenFailFive;
    this.cellEventOpenDoorSuccess = cellEventOpenDoorSuccess;
    this.cellEventPswOpenFailFive = cellEventPswOpenFailFive;
    this.cardOpenFailCell = cardOpenFailCell;
    this.faceOpenFailCell = faceOpenFailCell;
    this.doorOpenSuccessCell = doorOpenSuccessCell;
    this.pswOpenFailCell = pswOpenFailCell;
  }
}
