/*
 * Typed holder for the add-key-card screen: sixteen CommonCellRowView rows, two LinearLayout
 * containers and one TextView. The constructor passes the binding component, root and local field
 * count to ViewDataBinding, then stores each view in the field of the same name.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddKeyCardBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView accessRule;

  @NonNull
  public final CommonCellRowView beaconOpenDoorType;

  @NonNull
  public final CommonCellRowView cardKeyEndTime;

  @NonNull
  public final CommonCellRowView cardKeyStartTime;

  @NonNull
  public final CommonCellRowView faceType;

  @NonNull
  public final CommonCellRowView keyAccessEndTime;

  @NonNull
  public final CommonCellRowView keyAccessStartTime;

  @NonNull
  public final CommonCellRowView keyCardType;

  /**
   * cellKeyTitle, cellLinkDeviceScope and cellLinkUserScope keep the cell prefix that the other
   * row field names lack.
   */
  @NonNull
  public final CommonCellRowView cellKeyTitle;

  @NonNull
  public final CommonCellRowView cellLinkDeviceScope;

  @NonNull
  public final CommonCellRowView cellLinkUserScope;

  @NonNull
  public final CommonCellRowView pswType;

  @NonNull
  public final CommonCellRowView remoteType;

  @NonNull
  public final CommonCellRowView scanType;

  @NonNull
  public final CommonCellRowView setCyclePeriod;

  @NonNull
  public final CommonCellRowView writeCard;

  /**
   * One of two LinearLayout fields. Setting its visibility affects every child view inside it, not
   * a single row.
   */
  @NonNull
  public final LinearLayout llCardKeyTimeContainer;

  @NonNull
  public final LinearLayout llKeyCardAccessSetting;

  /**
   * The only TextView field. Every other field except the two LinearLayouts is a
   * CommonCellRowView.
   */
  @NonNull
  public final TextView tvCardHolder;

  /**
   * Parameters list the rows first, then the LinearLayouts, then the TextView. Sixteen rows of the
   * same type sit side by side, so a misordered call still compiles and swaps rows.
   */
  protected ActivityAddKeyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView accessRule, CommonCellRowView beaconOpenDoorType,
      CommonCellRowView cardKeyEndTime, CommonCellRowView cardKeyStartTime,
      CommonCellRowView faceType, CommonCellRowView keyAccessEndTime,
      CommonCellRowView keyAccessStartTime, CommonCellRowView keyCardType,
      CommonCellRowView cellKeyTitle, CommonCellRowView cellLinkDeviceScope,
      CommonCellRowView cellLinkUserScope, CommonCellRowView pswType,
      CommonCellRowView remoteType, CommonCellRowView scanType,
      CommonCellRowView setCyclePeriod, CommonCellRowView writeCard,
      LinearLayout llCardKeyTimeContainer, LinearLayout llKeyCardAccessSetting,
      TextView tvCardHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessRule = accessRule;
    this.beaconOpenDoorType = beaconOpenDoorType;
    this.cardKeyEndTime = cardKeyEndTime;
    this.cardKeyStartTime = cardKeyStartTime;
    this.faceType = faceType;
    this.keyAccessEndTime = keyAccessEndTime;
    this.keyAccessStartTime = keyAccessStartTime;
    this.keyCardType = keyCardType;
    this.cellKeyTitle = cellKeyTitle;
    this.cellLinkDeviceScope = cellLinkDeviceScope;
    this.cellLinkUserScope = cellLinkUserScope;
    this.pswType = pswType;
    this.remoteType = remoteType;
    this.scanType = scanType;
    this.setCyclePeriod = setCyclePeriod;
    this.writeCard = writeCard;
    this.llCardKeyTimeContainer = llCardKeyTimeContainer;
    this.llKeyCardAccessSetting = llKeyCardAccessSetting;
    this.tvCardHolder = tvCardHolder;
  }
}
