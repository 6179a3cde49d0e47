/*
 * Holds direct references to the views of a repair order form, so screen code can reach them
 * without looking each one up by id. There are seven CommonCellRowView rows, one RecyclerView and
 * two TextView labels. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding, then stores each view in a final field in the order its subclass
 * passes them.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddRepairOrderBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView chooseRepairer;

  @NonNull
  public final CommonCellRowView feedbackToOwner;

  @NonNull
  public final CommonCellRowView helpRepairerSwitch;

  @NonNull
  public final CommonCellRowView relateInfo;

  @NonNull
  public final CommonCellRowView repairContent;

  @NonNull
  public final CommonCellRowView repairTitle;

  @NonNull
  public final CommonCellRowView sendToUser;

  @NonNull
  public final RecyclerView attachInfo;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView repairContentLabel;

  /**
   * Views arrive by position, and seven of them share one type. If a caller swapped chooseRepairer
   * and feedbackToOwner, the code would still compile and the two rows would silently trade
   * fields.
   */
  protected ActivityAddRepairOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView chooseRepairer, CommonCellRowView feedbackToOwner,
      CommonCellRowView helpRepairerSwitch, CommonCellRowView relateInfo,
      CommonCellRowView repairContent, CommonCellRowView repairTitle, CommonCellRowView sendToUser,
      RecyclerView attachInfo, TextView feedbackLabel, TextView repairContentLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseRepairer = chooseRepairer;
    this.feedbackToOwner = feedbackToOwner;
    this.helpRepairerSwitch = helpRepairerSwitch;
    this.relateInfo = relateInfo;
    this.repairContent = repairContent;
    this.repairTitle = repairTitle;
    this.sendToUser = sendToUser;
    this.attachInfo = attachInfo;
    this.feedbackLabel = feedbackLabel;
    this.repairContentLabel = repairContentLabel;
  }
}
