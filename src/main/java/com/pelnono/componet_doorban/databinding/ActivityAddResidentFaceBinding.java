/*
 * Exposes the single resident name row of a resident face form as a final field. The constructor
 * sets that field after ViewDataBinding receives the binding component, root and local field
 * count.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddResidentFaceBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView residentName;

  protected ActivityAddResidentFaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView residentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentName = residentName;
  }
}
