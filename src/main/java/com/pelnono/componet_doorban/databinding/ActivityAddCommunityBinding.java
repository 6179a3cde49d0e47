/*
 * Typed holder for the four CommonCellRowView rows of the add-community screen: address, name,
 * type and director name. The constructor passes the binding component, root and local field count
 * up to ViewDataBinding and stores the rows in the order received.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAddCommunityBinding extends ViewDataBinding {
  @NonNull
  public final CommonCellRowView cellAddCommunityAddress;

  @NonNull
  public final CommonCellRowView cellAddCommunityName;

  @NonNull
  public final CommonCellRowView cellAddCommunityType;

  @NonNull
  public final CommonCellRowView cellAddDirectorName;

  protected ActivityAddCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonCellRowView cellAddCommunityAddress,
      CommonCellRowView cellAddCommunityName, CommonCellRowView cellAddCommunityType,
      CommonCellRowView cellAddDirectorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellAddCommunityAddress = cellAddCommunityAddress;
    this.cellAddCommunityName = cellAddCommunityName;
    this.cellAddCommunityType = cellAddCommunityType;
    this.cellAddDirectorName = cellAddDirectorName;
  }
}
