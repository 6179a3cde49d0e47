package com.pelnono.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetCardEndTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellSpecificTimeInvalid;

  @NonNull
  public final com.pelnono.base.widget.CommonCellRowView cellTimeNeverExpire;

  protected ActivitySetCardEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelnono.base.widget.CommonCellRowView cellSpecificTimeInvalid, com.pelnono.base.widget.CommonCellRowView cellTimeNeverExpire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellSpecificTimeInvalid = cellSpecificTimeInvalid;
    this.cellTimeNeverExpire = cellTimeNeverExpire;
  }
}
