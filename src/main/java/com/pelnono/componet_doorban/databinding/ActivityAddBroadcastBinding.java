/*
 * Typed holder for the two CommonCellRowView rows of the add-broadcast screen. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then stores the
 * views it receives.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddBroadcastBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellBroadcastTitle;

  @NonNull
  public final CommonCellRowView cellUploadBroadcastFile;

  protected ActivityAddBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonCellRowView cellBroadcastTitle, CommonCellRowView cellUploadBroadcastFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellBroadcastTitle = cellBroadcastTitle;
    this.cellUploadBroadcastFile = cellUploadBroadcastFile;
  }
}
