/*
 * Declares the typed view references for the add-by-IP screen layout as a data binding base class:
 * nineteen CommonCellRowView rows, two LinearLayout containers and one TextView. A concrete
 * subclass finds the views in the inflated hierarchy and passes them to the protected constructor,
 * which stores each one in a final field. Screen code then reads views through these fields
 * instead of looking them up by id. The class holds no variables or expressions; it only exposes
 * the views.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddByIpBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellEnableMobileMonitoring;

  @NonNull
  public final CommonCellRowView cellEquipDomainName;

  @NonNull
  public final CommonCellRowView cellIntranet;

  @NonNull
  public final CommonCellRowView cellMirrorFlip;

  @NonNull
  public final CommonCellRowView cellPublicNetworkInformation;

  @NonNull
  public final CommonCellRowView cellUpsideDown;

  @NonNull
  public final CommonCellRowView commDesStreamDevId;

  @NonNull
  public final CommonCellRowView commDevId;

  @NonNull
  public final CommonCellRowView commEquipComp;

  @NonNull
  public final CommonCellRowView commEquipIp;

  @NonNull
  public final CommonCellRowView commEquipName;

  @NonNull
  public final CommonCellRowView commEquipPort;

  @NonNull
  public final CommonCellRowView commEquipPwd;

  @NonNull
  public final CommonCellRowView commEquipUser;

  @NonNull
  public final CommonCellRowView commPublicEquipPort;

  @NonNull
  public final CommonCellRowView commSensitivityLevel;

  @NonNull
  public final CommonCellRowView commStreamDevId;

  @NonNull
  public final CommonCellRowView commTriggerArea;

  @NonNull
  public final CommonCellRowView commVideoSet;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearMonitorConfiguration;

  @NonNull
  public final TextView tvPublicNetWork;

  /**
   * Arguments are positional and nineteen of them share the type CommonCellRowView, so a caller
   * that swaps two of them still compiles but binds the wrong row to a field. The order here must
   * match the order in which the subclass casts its bindings array.
   */
  protected ActivityAddByIpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellEnableMobileMonitoring, CommonCellRowView cellEquipDomainName,
      CommonCellRowView cellIntranet, CommonCellRowView cellMirrorFlip,
      CommonCellRowView cellPublicNetworkInformation, CommonCellRowView cellUpsideDown,
      CommonCellRowView commDesStreamDevId, CommonCellRowView commDevId,
      CommonCellRowView commEquipComp, CommonCellRowView commEquipIp,
      CommonCellRowView commEquipName, CommonCellRowView commEquipPort,
      CommonCellRowView commEquipPwd, CommonCellRowView commEquipUser,
      CommonCellRowView commPublicEquipPort, CommonCellRowView commSensitivityLevel,
      CommonCellRowView commStreamDevId, CommonCellRowView commTriggerArea,
      CommonCellRowView commVideoSet, LinearLayout linear, LinearLayout linearMonitorConfiguration,
      TextView tvPublicNetWork) {
    // _localFieldCount tells the base binding how many observable slots to track; the subclass for
    // this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cellEnableMobileMonitoring = cellEnableMobileMonitoring;
    this.cellEquipDomainName = cellEquipDomainName;
    this.cellIntranet = cellIntranet;
    this.cellMirrorFlip = cellMirrorFlip;
    this.cellPublicNetworkInformation = cellPublicNetworkInformation;
    this.cellUpsideDown = cellUpsideDown;
    this.commDesStreamDevId = commDesStreamDevId;
    this.commDevId = commDevId;
    this.commEquipComp = commEquipComp;
    this.commEquipIp = commEquipIp;
    this.commEquipName = commEquipName;
    this.commEquipPort = commEquipPort;
    this.commEquipPwd = commEquipPwd;
    this.commEquipUser = commEquipUser;
    this.commPublicEquipPort = commPublicEquipPort;
    this.commSensitivityLevel = commSensitivityLevel;
    this.commStreamDevId = commStreamDevId;
    this.commTriggerArea = commTriggerArea;
    this.commVideoSet = commVideoSet;
    this.linear = linear;
    this.linearMonitorConfiguration = linearMonitorConfiguration;
    this.tvPublicNetWork = tvPublicNetWork;
  }
}
