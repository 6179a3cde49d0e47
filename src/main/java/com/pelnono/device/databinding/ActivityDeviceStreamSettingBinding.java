/*
 * Exposes eight stream and server setting row views of one layout as public final fields, each
 * stored once by the protected constructor for screen code to read directly. A subclass locates
 * the views and passes them in, and the base binding keeps the root view and local field count.
 */
package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityDeviceStreamSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamRegisterPsw;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerIp;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerNo;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerPort;

  @NonNull
  public final CommonCellRowView cellStreamFirst;

  @NonNull
  public final CommonCellRowView cellStreamSecond;

  @NonNull
  public final CommonCellRowView cellStreamThird;

  @NonNull
  public final CommonCellRowView cellStreamFourth;

  /**
   * Takes the four numbered stream rows first, then register password, SIP server IP, number and
   * port. The field declarations put the server rows first, so callers must follow this parameter
   * list; with one shared type, a swap still compiles.
   */
  protected ActivityDeviceStreamSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cellStreamFirst, CommonCellRowView cellStreamSecond,
      CommonCellRowView cellStreamThird, CommonCellRowView cellStreamFourth, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamRegisterPsw, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerIp, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerNo, com.pelnono.base.widget.CommonCellRowView cellDeviceStreamSipServerPort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellDeviceStreamRegisterPsw = cellDeviceStreamRegisterPsw;
    this.cellDeviceStreamSipServerIp = cellDeviceStreamSipServerIp;
    this.cellDeviceStreamSipServerNo = cellDeviceStreamSipServerNo;
    this.cellDeviceStreamSipServerPort = cellDeviceStreamSipServerPort;
    this.cellStreamFirst = cellStreamFirst;
    this.cellStreamSecond = cellStreamSecond;
    this.cellStreamThird = cellStreamThird;
    this.cellStreamFourth = cellStreamFourth;
  }
}
