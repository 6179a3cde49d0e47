/*
 * Typed view holder for the Onvif add-by-IP layout: six CommonCellRowView rows and one
 * LinearLayout. A concrete subclass supplies them through the protected constructor, and they are
 * kept in final fields.
 */
package com.pelnono.device.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddByIpOnvifBinding extends ViewDataBinding {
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
  public final LinearLayout linear;

  /**
   * The six rows share one type, so the compiler does not check argument order. It must line up
   * with the slot order the subclass uses when it casts from its bindings array.
   */
  protected ActivityAddByIpOnvifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView commEquipComp, CommonCellRowView commEquipIp,
      CommonCellRowView commEquipName, CommonCellRowView commEquipPort,
      CommonCellRowView commEquipPwd, CommonCellRowView commEquipUser, LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commEquipComp = commEquipComp;
    this.commEquipIp = commEquipIp;
    this.commEquipName = commEquipName;
    this.commEquipPort = commEquipPort;
    this.commEquipPwd = commEquipPwd;
    this.commEquipUser = commEquipUser;
    this.linear = linear;
  }
}
